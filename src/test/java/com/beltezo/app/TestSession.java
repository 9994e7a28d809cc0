package com.beltezo.app;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import app.di.AppComponent;
import app.domain.usecase.account.LoginUseCase;
import app.lms.support.ChallengeCodeGenerator;
import app.lms.support.VerifierGenerator;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * A learner signed in to the stand-in LMS through the app's own address store and sign-in use
 * case, for the jobs that start behind sign-in (the sign-in screens have tests of their own).
 */
public final class TestSession {
    public static final String LEARNER = "ada";
    public static final String PASSWORD = "Lovelace1843";

    private TestSession() {
    }

    /**
     * The WorkManager of this test's Application, on the app's configuration, running each work as it
     * is enqueued. WorkManager keeps its instance in static fields, which would otherwise still hold
     * an earlier test's (with its Application, database and workers).
     */
    public static WorkManager workManager() {
        App app = ApplicationProvider.getApplicationContext();
        if (WorkManagerImpl.getInstance() == null || WorkManagerImpl.getInstance().getApplicationContext() != app) {
            WorkManagerTestInitHelper.initializeTestWorkManager(app,
                    new Configuration.Builder(app.getWorkManagerConfiguration()).setExecutor(new SynchronousExecutor()).build());
        }
        return WorkManager.getInstance(app);
    }

    /** The app's component, with the WorkManager of this test's Application. */
    public static AppComponent component() {
        workManager();
        App app = ApplicationProvider.getApplicationContext();
        return (AppComponent) app.generatedComponent();
    }

    public static AppComponent signIn(String username, String password) throws InterruptedException {
        TestLms.get();
        AppComponent c = component();
        c.lmsUrlRepository().setLmsUrl(TestLms.HOST);
        LoginUseCase login = new LoginUseCase(c.authRepository(), c.sessionManager(), c.linkRepository(),
                new VerifierGenerator(), new ChallengeCodeGenerator(c.deviceContext()), c.deviceContext());
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> login.execute(username, password, continuation));
        return c;
    }

    public static AppComponent signIn() throws InterruptedException {
        return signIn(LEARNER, PASSWORD);
    }
}
