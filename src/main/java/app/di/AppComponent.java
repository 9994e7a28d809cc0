/*
 * Wires the app's object graph by hand. A few final fields hold the modules passed in. Lazily
 * built singletons sit behind synchronized getters that create them on the first call. Every other
 * object is built fresh on each call from those singletons. Calls flow downward: the view-model
 * providers in viewModelProviders call use-case builders, which call repository builders, which
 * call singletons such as appDatabase(), accountApi() and preferences(). ActivityRetainedC,
 * ActivityC, FragmentC and ViewModelC are inner classes, so every subcomponent reaches back into
 * this instance and shares its singletons and its view-model map.
 */
package app.di;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.room.Room;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;
import androidx.work.ListenableWorker;
import androidx.work.WorkManager;

import app.account.login.LoginActivityHandler;
import app.biometric.BiometricLoginManager;
import app.brand.mapper.BrandMapper;
import app.brand.mapper.BrandRepositoryImpl;
import app.brand.usecase.BrandRepositoryHolder;
import app.brand.usecase.UpdateBrandUseCase;
import app.constants.Constants;
import app.constants.Defaults;
import app.constants.Keys;
import app.course.offline.CourseSyncRepository;
import app.data.auth.LmsUrlRepository;
import app.data.mapper.account.ClientProfileRepositoryImpl;
import app.data.mapper.account.UserProfileMapper;
import app.data.mapper.account.UserProfileRepositoryImpl;
import app.data.mapper.message.MessageRepositoryImpl;
import app.data.net.auth.LmsHostApiKeyInterceptor;
import app.data.net.auth.TokenRefreshInterceptor;
import app.data.repository.course.RecentCourseStore;
import app.data.repository.device.DeviceIdStore;
import app.data.repository.languages.LanguageLinksParser;
import app.data.repository.languages.TermsParser;
import app.data.repository.languages.TermsPreferences;
import app.data.repository.languages.TermsRepositoryImpl;
import app.data.repository.session.SessionManagerImpl;
import app.data.session.SessionRepository;
import app.data.user.UserProfileRepository;
import app.db.migration.CourseDatabaseMigrations;
import app.db.migration.CourseJsonConverter;
import app.domain.device.ResolveCurrentLanguage;
import app.domain.message.MessageUseCase;
import app.domain.session.SessionUseCase;
import app.domain.terms.TermsUseCase;
import app.domain.terms.UpdateTermsUseCase;
import app.domain.usecase.migration.AppMigrationRelease14UseCase;
import app.main.TermsAndConditionsUseCase;
import app.net.client.HttpClientFactory;
import app.net.client.NetConstants;
import app.net.crypto.EncryptedConverterFactory;
import app.net.encryption.EncryptedJsonAdapterFactory;
import app.net.encryption.JsonAdapterProvider;
import app.network.api.AbsorbApi;
import app.network.api.FileUploadApi;
import app.network.api.PublicApiClient;
import app.notification.NotificationActivityComponent;
import app.notification.NotificationHelper;
import app.platform.DeviceContext;
import app.prefs.PreferenceStore;
import app.prefs.SharedPrefsEditorStore;
import app.prefs.SharedPrefsStore;
import app.storage.Base64KeyTypeMap;
import app.storage.csv.CoroutineDispatchers;
import app.storage.csv.CsvSource;
import app.live.combine.AnalyticsReporter;

import com.beltezo.app.App;
import com.beltezo.app.AppLifecycleListener;
import com.beltezo.app.data.db.AppDatabase;
import com.beltezo.app.data.net.data.ResponseDateAdapter;
import com.beltezo.app.presentation.MainActivity;
import com.beltezo.app.presentation.MainViewModel;
import com.beltezo.app.presentation.account.login.LoginActivity;
import com.beltezo.app.presentation.account.logout.LogoutDialogFragment;
import com.beltezo.app.presentation.account.logout.LogoutDialogViewModel;
import com.beltezo.app.presentation.account.logout.SessionExpiredDialogViewModel;
import com.beltezo.app.presentation.notification.NotificationActivity;
import com.beltezo.app.presentation.notification.NotificationListFragment;
import com.beltezo.app.presentation.notification.NotificationListViewModel;
import com.beltezo.app.presentation.notification.NotificationViewModel;
import com.beltezo.app.presentation.terms.TermsAndConditionsFragment;
import com.beltezo.app.presentation.terms.TermsAndConditionsViewModel;
import com.beltezo.app.receiver.PackageUpdatedReceiver;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The application component, written by hand in the shape Hilt generates: it keeps the modules,
 * holds the app-wide singletons, builds the objects every entry point needs and creates the
 * activity-retained, activity, fragment and view-model components.
 */
public final class AppComponent extends ComponentBindings {
    /**
     * The module objects are set once in the constructor and never replaced. application() reads
     * applicationContextModule, and okHttpClient() starts from httpClientFactory's builder.
     */
    public final Constants constants;
    public final ApplicationContextModule applicationContextModule;
    public final Defaults defaults;
    public final NetConstants netConstants;
    public final Keys keys;
    public final HttpClientFactory httpClientFactory;
    /**
     * Points back at this same object, so code that reads applicationComponent gets the singletons
     * held here.
     */
    public final AppComponent applicationComponent = this;

    // Scoped instances, built once under the component lock (null means not built yet).
    public volatile Object migrationRelease14UseCase;
    public volatile Object fileUploadApi;

    /**
     * Each private field below caches one object. It is null until its synchronized getter first
     * runs and is never reset, so every later call returns the same instance.
     */
    private CoroutineDispatchers coroutineDispatchers;
    private CsvSource analyticsTracker;
    private AppLifecycleListener appLifecycleListener;
    private NotificationHelper notificationHelper;
    /**
     * One Coil loader; App, MainViewModel and VideoLessonFragment all receive this same instance.
     */
    private coil.ImageLoader imageLoader;
    private HiltWorkerFactory hiltWorkerFactory;
    private CourseSyncRepository courseSyncRepository;
    private AppDatabase appDatabase;
    private Moshi moshi;
    private OkHttpClient okHttpClient;
    private Retrofit retrofit;
    private AbsorbApi accountApi;
    private PublicApiClient publicApiClient;
    private PreferenceStore securePreferences;
    private PreferenceStore preferences;
    private SessionManagerImpl sessionManager;
    /**
     * One DeviceIdStore over the plain preferences. Every caller of lmsUrlRepository() shares it,
     * from the network interceptors to the login and lesson view models.
     */
    private DeviceIdStore lmsUrlRepository;
    private UserProfileRepositoryImpl userProfileRepository;
    private TermsPreferences termsPreferences;
    private TermsRepositoryImpl termsRepository;
    private BrandRepositoryImpl brandRepository;
    private DeviceContext deviceContext;
    private app.data.repository.LinkRepositoryImpl linkRepository;
    private app.data.repository.course.CourseRepositoryImpl courseRepository;

    /**
     * Only stores the modules. Nothing is built here, so the first call to each getter pays for
     * building that object and any singleton it needs.
     */
    public AppComponent(Constants constants, ApplicationContextModule applicationContextModule, Defaults defaults,
                        NetConstants netConstants, Keys keys, HttpClientFactory httpClientFactory, Object unused) {
        this.constants = constants;
        this.applicationContextModule = applicationContextModule;
        this.defaults = defaults;
        this.netConstants = netConstants;
        this.keys = keys;
        this.httpClientFactory = httpClientFactory;
    }

    // ---- injectors of the application and the receiver

    @Override
    public void inject(App app) {
        // Injecting the application creates, at startup, the lifecycle listener, the worker
        // factory, the image loader and the notification helper, and through them the analytics
        // tracker and the plain preferences. The worker factory only stores providers, so the
        // objects the workers need are not built yet.
        app.appConfig = new AppDependencies(application(), appLifecycleListener(), hiltWorkerFactory(), imageLoader(),
                createNotificationCenter());
    }

    @Override
    public void injectReceiver(PackageUpdatedReceiver receiver) {
        // The receiver has no injected fields.
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Each build returns a new retained component. The saved-state holder is accepted and
        // dropped, because ActivityRetainedC takes none.
        return new ActivityRetainedComponentBuilder() {
            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                return this;
            }

            @Override
            public ActivityRetainedComponent build() {
                return new ActivityRetainedC();
            }
        };
    }

    // ---- singletons

    public Application application() {
        // Not cached here: each call asks the context module for the Application again.
        return ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule);
    }

    /**
     * synchronized on this component, so two threads racing on a getter build at most one
     * instance. All the synchronized getters share this one lock, and nested calls between them
     * work because Java monitors are reentrant.
     */
    public synchronized CoroutineDispatchers coroutineDispatchers() {
        if (coroutineDispatchers == null) coroutineDispatchers = new CoroutineDispatchers();
        return coroutineDispatchers;
    }

    public synchronized AppLifecycleListener appLifecycleListener() {
        // The listener is built with the analytics tracker, so asking for it first also creates
        // the tracker and the LMS URL store under it.
        if (appLifecycleListener == null) appLifecycleListener = new AppLifecycleListener(createAnalyticsTracker());
        return appLifecycleListener;
    }

    public synchronized coil.ImageLoader imageLoader() {
        // Built with Coil's default settings over the Application context.
        if (imageLoader == null) imageLoader = new coil.ImageLoader.Builder(application()).build();
        return imageLoader;
    }

    public synchronized HiltWorkerFactory hiltWorkerFactory() {
        if (hiltWorkerFactory == null) {
            // Keys are the workers' fully qualified class names. HiltWorkerFactory matches them
            // against the class name WorkManager passes when it creates a worker, so a worker
            // whose name is not listed is not created by this factory.
            Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> factories = new HashMap<>();
            // Each entry is a Provider lambda, so a new worker factory, and whatever it reads from
            // this component, is built only when WorkManager asks for that worker.
            factories.put("com.beltezo.app.domain.workers.AppMigrationWorker", () -> new AppMigrationWorkerFactory(this));
            factories.put("com.beltezo.app.domain.workers.DownloadCourseWorker", () -> new DownloadCourseWorkerFactory(this));
            factories.put("com.beltezo.app.domain.workers.FileUploadWorker", () -> new FileUploadWorkerFactory(this));
            factories.put("com.beltezo.app.domain.workers.SyncCourseWorker", () -> new SyncCourseWorkerFactory(this));
            factories.put("com.beltezo.app.domain.workers.TimerWorker", () -> new TimerWorkerFactory(this));
            // The map is read once, when the cached factory is built, and that factory is never
            // rebuilt.
            hiltWorkerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(factories);
        }
        return hiltWorkerFactory;
    }

    public synchronized CourseSyncRepository courseSyncRepository() {
        // One sync repository over the app's WorkManager instance, shared by the view models, the
        // enrolment use case, the logout flow and download management.
        if (courseSyncRepository == null) courseSyncRepository = new CourseSyncRepository(WorkManager.getInstance(application()));
        return courseSyncRepository;
    }

    public synchronized Moshi moshi() {
        if (moshi == null) {
            // Moshi asks adapters in the order they were added. The date adapter and the
            // encrypted-field factory therefore take precedence over the reflective Kotlin
            // factory, which comes last and handles any other class.
            moshi = new Moshi.Builder()
                    .add(new ResponseDateAdapter())
                    .add(new EncryptedJsonAdapterFactory(new Base64KeyTypeMap()))
                    .add(new KotlinJsonAdapterFactory())
                    .build();
        }
        return moshi;
    }

    public JsonAdapterProvider jsonAdapterProvider() {
        // Not cached: each call wraps the single Moshi in a new provider, so providers are
        // distinct objects but all parse with the same adapters.
        return new JsonAdapterProvider(moshi());
    }

    public synchronized AppDatabase appDatabase() {
        if (appDatabase == null) {
            // Room applies the listed migrations as a chain from the version on the device to the
            // current one. A version step that no listed migration covers makes opening the
            // database fail, because no destructive fallback is set. addTypeConverter hands Room a
            // ready CourseJsonConverter, which Room uses for converters declared as provided; it
            // parses JSON through the shared Moshi.
            appDatabase = Room.databaseBuilder(application(), AppDatabase.class, "beltezo.db")
                    .addMigrations(CourseDatabaseMigrations.migration1To3, CourseDatabaseMigrations.migration3To4,
                            CourseDatabaseMigrations.migration4To5, CourseDatabaseMigrations.migration5To6,
                            CourseDatabaseMigrations.migration6To7, CourseDatabaseMigrations.migration7To8,
                            CourseDatabaseMigrations.migration8To9, CourseDatabaseMigrations.migration9To10,
                            CourseDatabaseMigrations.migration10To11, CourseDatabaseMigrations.migration11To12,
                            CourseDatabaseMigrations.migration12To13, CourseDatabaseMigrations.migration13To14)
                    .addTypeConverter(new CourseJsonConverter(jsonAdapterProvider()))
                    .build();
        }
        return appDatabase;
    }

    /**
     * The encrypted store backs the session manager, the user profile repository and biometric
     * login.
     */
    public synchronized PreferenceStore securePreferences() {
        if (securePreferences == null) {
            try {
                Context context = application();
                // The master key is created in or loaded from the Android Keystore. Preference
                // names are encrypted deterministically with AES256_SIV so that lookups by key
                // still work, and values are encrypted with AES256_GCM.
                MasterKey masterKey = new MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build();
                securePreferences = new SharedPrefsStore(EncryptedSharedPreferences.create(context, "secure_prefs", masterKey,
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM));
            } catch (Exception e) {
                // Any failure to open the encrypted file becomes an unchecked
                // IllegalStateException. The first caller fails, and the field stays null, so the
                // next call tries again.
                throw new IllegalStateException("cannot open the encrypted preferences", e);
            }
        }
        return securePreferences;
    }

    public synchronized PreferenceStore preferences() {
        if (preferences == null) {
            // Plain private preferences in their own file, separate from the encrypted store
            // above. Several stores wrap them: the LMS URL store, the terms preferences, recent
            // courses, the link repository and the offline course repository.
            preferences = new SharedPrefsEditorStore(application().getSharedPreferences("prefs", Context.MODE_PRIVATE));
        }
        return preferences;
    }

    public synchronized SessionManagerImpl sessionManager() {
        if (sessionManager == null) {
            // recentCourseStore() is not cached, so the store given here is a different object
            // from the ones the view models get, though all are built over the same plain
            // preferences.
            sessionManager = new SessionManagerImpl(securePreferences(), recentCourseStore(), appDatabase());
        }
        return sessionManager;
    }

    public synchronized DeviceIdStore lmsUrlRepository() {
        if (lmsUrlRepository == null) lmsUrlRepository = new DeviceIdStore(preferences());
        return lmsUrlRepository;
    }

    public synchronized DeviceContext deviceContext() {
        if (deviceContext == null) deviceContext = new app.lms.mobile.device.AndroidDevice(application());
        return deviceContext;
    }

    public synchronized OkHttpClient okHttpClient() {
        if (okHttpClient == null) {
            // The client starts from the factory's builder, which receives the analytics tracker,
            // and then adds two interceptors. OkHttp runs application interceptors in the order
            // they were added, so the token-refresh interceptor sees each request before the one
            // that adds the device key header. Building the client pulls in the session manager,
            // so the first network call also opens the encrypted preferences and the database.
            okHttpClient = httpClientFactory.createClientBuilder(createAnalyticsTracker())
                    .addInterceptor(new TokenRefreshInterceptor(sessionManager(), lmsUrlRepository(), moshi(), deviceContext()))
                    .addInterceptor(new LmsHostApiKeyInterceptor(NetConstants.DEVICE_KEY_HEADER, deviceContext(), lmsUrlRepository()))
                    .build();
        }
        return okHttpClient;
    }

    public synchronized Retrofit retrofit() {
        if (retrofit == null) {
            // Every service created from this Retrofit shares the base URL, the interceptors of
            // okHttpClient() and the encrypted converter over Moshi. Relative paths in the API
            // interfaces resolve against NetConstants.BASE_URL.
            retrofit = new Retrofit.Builder()
                    .baseUrl(NetConstants.BASE_URL)
                    .client(okHttpClient())
                    .addConverterFactory(new EncryptedConverterFactory(moshi()))
                    .build();
        }
        return retrofit;
    }

    public synchronized AbsorbApi accountApi() {
        // Retrofit.create returns a dynamic proxy. Caching it means every repository built in this
        // component calls through the same proxy.
        if (accountApi == null) accountApi = retrofit().create(AbsorbApi.class);
        return accountApi;
    }

    public synchronized PublicApiClient publicApiClient() {
        // The public client reuses the same OkHttp client, so its calls pass through the same two
        // interceptors.
        if (publicApiClient == null) publicApiClient = new PublicApiClient(okHttpClient(), moshi());
        return publicApiClient;
    }

    public synchronized UserProfileRepositoryImpl userProfileRepository() {
        if (userProfileRepository == null) {
            userProfileRepository = new UserProfileRepositoryImpl(accountApi(), new UserProfileMapper(), securePreferences());
        }
        return userProfileRepository;
    }

    public synchronized TermsPreferences termsPreferences() {
        if (termsPreferences == null) termsPreferences = new TermsPreferences(preferences());
        return termsPreferences;
    }

    public synchronized TermsRepositoryImpl termsRepository() {
        if (termsRepository == null) {
            // Both parsers get their own provider over the same Moshi. Because the repository is
            // cached, they are built only once.
            termsRepository = new TermsRepositoryImpl(publicApiClient(), new LanguageLinksParser(jsonAdapterProvider()),
                    new TermsParser(jsonAdapterProvider()), appDatabase(), termsPreferences());
        }
        return termsRepository;
    }

    public synchronized BrandRepositoryImpl brandRepository() {
        if (brandRepository == null) brandRepository = new BrandRepositoryImpl(accountApi(), new BrandMapper(), appDatabase());
        return brandRepository;
    }

    // ---- provisions (the names the worker factories call)

    public CoroutineDispatchers createDispatchers() {
        // Another name for coroutineDispatchers(); both return the same cached instance.
        return coroutineDispatchers();
    }

    public synchronized CsvSource createAnalyticsTracker() {
        // Cached like the other singletons, so the lifecycle listener, the HTTP client, the
        // offline call repository and every view model share one AnalyticsReporter.
        if (analyticsTracker == null) analyticsTracker = new AnalyticsReporter(lmsUrlRepository());
        return analyticsTracker;
    }

    public synchronized NotificationHelper createNotificationCenter() {
        // The helper needs the lifecycle listener, so the listener is built first if it does not
        // exist yet.
        if (notificationHelper == null) notificationHelper = new NotificationHelper(application(), appLifecycleListener());
        return notificationHelper;
    }

    /**
     * Like the next four methods, this returns a cached singleton under another type, so a caller
     * gets the same object the rest of the app uses and nothing new is built.
     */
    public SessionRepository createLocalDataSource() {
        return sessionManager();
    }

    public UserProfileRepository createLocalCache() {
        return userProfileRepository();
    }

    public DeviceContext createDeviceInfo() {
        return deviceContext();
    }

    public OkHttpClient createApiClient() {
        return okHttpClient();
    }

    public Retrofit createApiSettings() {
        return retrofit();
    }

    public FileUploadApi createFileUploadApi(OkHttpClient client, Retrofit settings) {
        // Builds a new Retrofit from settings with the given client and creates a new
        // FileUploadApi proxy on every call. newBuilder keeps the base URL and converter, so only
        // the HTTP client changes.
        return settings.newBuilder().client(client).build().create(FileUploadApi.class);
    }

    // ---- use cases of the shell

    public SessionUseCase sessionUseCase() {
        // The use cases below are built anew on each call, but over the cached repositories, so
        // separate instances still reach the same repository objects.
        return new SessionUseCase(sessionManager());
    }

    public TermsUseCase termsUseCase() {
        return new TermsUseCase(termsRepository());
    }

    public BrandRepositoryHolder brandRepositoryHolder() {
        return new BrandRepositoryHolder(brandRepository());
    }

    public ResolveCurrentLanguage resolveCurrentLanguage() {
        // A new ClientProfileRepositoryImpl is made per call, over the shared API clients and LMS
        // URL store.
        return new ResolveCurrentLanguage(deviceContext(),
                new ClientProfileRepositoryImpl(accountApi(), publicApiClient(), lmsUrlRepository()));
    }

    public UpdateBrandUseCase updateBrandUseCase() {
        return new UpdateBrandUseCase(brandRepository(), resolveCurrentLanguage());
    }

    public UpdateTermsUseCase updateTermsUseCase() {
        // Takes the single cached link repository, the same one the login, reset-password, logout
        // and course repositories receive.
        return new UpdateTermsUseCase(termsPreferences(), termsRepository(), linkRepository(), resolveCurrentLanguage());
    }

    // One instance: the links stay cached until clearCache() is called on it.
    public synchronized app.data.repository.LinkRepositoryImpl linkRepository() {
        if (linkRepository == null) {
            linkRepository = new app.data.repository.LinkRepositoryImpl(publicApiClient(), accountApi(), lmsUrlRepository(), preferences());
        }
        return linkRepository;
    }

    public BiometricLoginManager biometricLoginManager() {
        // New per caller, but built over the cached session manager, LMS URL store, tracker and
        // encrypted preferences.
        return new BiometricLoginManager(application(), sessionManager(), lmsUrlRepository(), createAnalyticsTracker(), securePreferences());
    }

    public MessageUseCase messageUseCase() {
        return new MessageUseCase(new MessageRepositoryImpl(accountApi(), appDatabase()));
    }

    public AppMigrationRelease14UseCase appMigrationRelease14UseCase() {
        return new AppMigrationRelease14UseCase(createLocalDataSource(), createLocalCache());
    }

    public String appVersion() {
        // Reads versionName from the package manager. A lookup that throws yields an empty string,
        // and a null versionName is passed on as null.
        try {
            Application app = application();
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    // ---- view models

    public MainViewModel mainViewModel() {
        // Apart from the cached singletons, every argument is built for this call, so each
        // MainViewModel also gets its own LogoutUseCase, profile use case and the repositories
        // behind them. The app version is read once, when the view model is built.
        return new MainViewModel(application(), createAnalyticsTracker(), coroutineDispatchers(), termsUseCase(),
                brandRepositoryHolder(), sessionUseCase(), courseSyncRepository(),
                new app.domain.usecase.account.LogoutUseCase(sessionManager(), linkRepository(),
                        authRepository(),
                        createOfflineCourseRepository(), createContentService(), createUserRepository(),
                        userProfileRepository(), termsPreferences(), createOfflineRepository(), courseSyncRepository(),
                        deviceContext()),
                updateBrandUseCase(), updateTermsUseCase(), userProfileUseCase(),
                new TermsAndConditionsUseCase(termsPreferences(), userProfileRepository()),
                biometricLoginManager(), sessionManager(), imageLoader(), userProfileRepository(), createSyncRepository(),
                new app.domain.sync.CourseSyncDependencies(courseSyncRepository(), createAccountRepository()), appVersion());
    }

    /**
     * Building this use case also runs markLessonCompleteUseCase(), which builds a lesson-detail
     * repository with its offline, assessment and survey repositories, so each profile use case
     * carries that whole chain.
     */
    public app.domain.usecase.user.UserProfileUseCase userProfileUseCase() {
        return new app.domain.usecase.user.UserProfileUseCase(userProfileRepository(), sessionManager(),
                new app.domain.usecase.account.AppDependencies(authRepository(), createOfflineCourseRepository(),
                        createUserRepository(), recentCourseStore(), sessionManager(), courseSyncRepository(), deviceContext()),
                markLessonCompleteUseCase());
    }

    public app.data.repository.device.AuthRepositoryImpl authRepository() {
        // Not cached: each caller gets its own AuthRepositoryImpl over the shared API clients.
        return new app.data.repository.device.AuthRepositoryImpl(accountApi(), publicApiClient());
    }

    public RecentCourseStore recentCourseStore() {
        // A new store per call; all of them are built over the same plain preferences.
        return new RecentCourseStore(preferences());
    }

    public app.domain.session.SessionResumeUseCase sessionResumeUseCase() {
        return new app.domain.session.SessionResumeUseCase(sessionManager(), userProfileRepository());
    }

    public app.usecase.course.GetCourseInfoByIdUseCase getCourseInfoByIdUseCase() {
        return new app.usecase.course.GetCourseInfoByIdUseCase(createOfflineCourseRepository());
    }

    public app.usecase.course.CheckCourseAccessibleUseCase checkCourseAccessibleUseCase() {
        return new app.usecase.course.CheckCourseAccessibleUseCase(createUserRepository());
    }

    public app.usecase.course.CourseEnrollmentUseCase courseEnrollmentUseCase() {
        return new app.usecase.course.CourseEnrollmentUseCase(createUserRepository(), courseSyncRepository());
    }

    public app.usecase.course.CourseDetailsHolder courseDetailsHolder() {
        return new app.usecase.course.CourseDetailsHolder(createContentService());
    }

    public app.usecase.course.CourseDetailsUseCase courseDetailsUseCase() {
        return new app.usecase.course.CourseDetailsUseCase(createContentService());
    }

    public app.usecase.course.RefreshCourseDetailUseCase refreshCourseDetailUseCase() {
        // The course repository here is the cached one, while the details repository, the
        // enrolment repository and the offline event sink are built new on each call.
        return new app.usecase.course.RefreshCourseDetailUseCase(createOfflineCourseRepository(), createContentService(),
                createUserRepository(), offlineEventSink());
    }

    public app.usecase.course.CourseLaunchUseCase courseLaunchUseCase() {
        return new app.usecase.course.CourseLaunchUseCase(createOfflineCourseRepository(), createSessionRepository(),
                createUserRepository(), courseSyncRepository());
    }

    public app.usecase.course.MarkLessonCompleteUseCase markLessonCompleteUseCase() {
        // Uses the same offline event sink type as the refresh use case but not the same instance,
        // because offlineEventSink() returns a new object each time.
        return new app.usecase.course.MarkLessonCompleteUseCase(createSessionRepository(), offlineEventSink(), sessionManager());
    }

    // ---- repositories that the workers and the main view model reach

    // One instance: the view models read the course lists from one use case's repository and the
    // paging state from another's.
    public synchronized app.data.repository.course.CourseRepositoryImpl createOfflineCourseRepository() {
        if (courseRepository == null) {
            // createUserRepository() is called three times here. The repository and its two
            // mappers therefore each hold a different enrolment repository, though all three are
            // built over the same API and database.
            courseRepository = new app.data.repository.course.CourseRepositoryImpl(linkRepository(), createUserRepository(), accountApi(),
                    new app.data.repository.course.CourseInfoResponseMapper(createUserRepository()),
                    new app.data.repository.course.CourseInfoMapper(createUserRepository()), appDatabase(),
                    new app.storage.UriHolder(), jsonAdapterProvider(),
                    new ClientProfileRepositoryImpl(accountApi(), publicApiClient(), lmsUrlRepository()));
        }
        return courseRepository;
    }

    public app.data.repository.course.CourseDetailsRepositoryImpl createContentService() {
        // Not cached: each call builds a details repository with two separate CourseDetailsMapper
        // instances and new enrolment repositories around the one cached course repository.
        return new app.data.repository.course.CourseDetailsRepositoryImpl(accountApi(),
                new app.data.repository.course.CourseDetailsMapper(),
                new app.data.repository.course.CourseDetailsMapper(),
                new app.data.repository.course.CourseInfoMapper(createUserRepository()),
                new app.data.repository.course.CourseInfoResponseMapper(createUserRepository()),
                createOfflineCourseRepository(), createUserRepository(), appDatabase());
    }

    public app.data.repository.course.CourseLessonDetailRepositoryImpl createSessionRepository() {
        // The offline call repository, the event sink, the assessment and survey repositories and
        // the call factory are built new on each call. The API, the database and Moshi come from
        // the cached singletons.
        return new app.data.repository.course.CourseLessonDetailRepositoryImpl(accountApi(),
                new app.data.repository.course.CourseLessonDetailResponseMapper(),
                new app.data.repository.course.CourseLessonDetailEntityMapper(), appDatabase(),
                createSyncRepository(), offlineEventSink(), createCourseOfflineRepository(), createBookmarkRepository(),
                jsonAdapterProvider(), offlineApiCallFactory());
    }

    public app.data.repository.course.offline.LessonDownloaderImpl createOfflineRepository() {
        // Each call creates a new LessonDownloadApi proxy from the shared Retrofit, plus a file
        // manager built with zip and CSV handling over the Application.
        return new app.data.repository.course.offline.LessonDownloaderImpl(
                retrofit().create(app.network.api.LessonDownloadApi.class), createCourseOfflineRepository(),
                createBookmarkRepository(), createOfflineSyncService(),
                new app.storage.FileManager(application(), new app.archive.ZipManager(), new app.storage.csv.CsvParser()),
                new app.course.manifest.CourseManifestParser(), new app.storage.AssetReader(application()));
    }

    public app.course.offline.enrollment.CourseEnrollmentRepositoryImpl createUserRepository() {
        // New on each call, and the mapper is new too, so enrolment repositories share only the
        // API and the database.
        return new app.course.offline.enrollment.CourseEnrollmentRepositoryImpl(accountApi(), appDatabase(),
                new app.course.offline.enrollment.EnrollmentMapper());
    }

    public app.data.offline.OfflineEventSink offlineEventSink() {
        // Returns an OfflineCourseEnrollmentRepository typed as OfflineEventSink. It is built over
        // the database, a new enrolment repository and the cached course repository.
        return new app.data.repository.course.offline.OfflineCourseEnrollmentRepository(appDatabase(), createUserRepository(),
                createOfflineCourseRepository(), jsonAdapterProvider());
    }

    public app.data.repository.course.offline.OfflineCourseApiCallRepositoryImpl createSyncRepository() {
        // New on each call, but it reports through the shared analytics tracker.
        return new app.data.repository.course.offline.OfflineCourseApiCallRepositoryImpl(accountApi(), appDatabase(),
                jsonAdapterProvider(), createAnalyticsTracker());
    }

    public app.data.statement.StatementSource createOfflineXapiDataRepository() {
        // Built over the database, a new event sink and a new XapiApi proxy from the shared
        // Retrofit.
        return new app.course.offline.web.StatementSaver(appDatabase(), offlineEventSink(),
                retrofit().create(app.network.api.XapiApi.class));
    }

    public app.data.course.assessment.AssessmentRepositoryImpl createCourseOfflineRepository() {
        return new app.data.course.assessment.AssessmentRepositoryImpl(appDatabase(), accountApi());
    }

    public app.data.repository.course.survey.SurveyRepositoryImpl createBookmarkRepository() {
        return new app.data.repository.course.survey.SurveyRepositoryImpl(appDatabase(), accountApi());
    }

    public app.course.offline.profile.UserCourseSync createOfflineSyncService() {
        return new app.course.offline.profile.UserCourseSync(appDatabase(), userProfileRepository(), offlineEventSink());
    }

    public app.data.offline.OfflineSyncSource createAccountRepository() {
        // Returns an OfflineCourseRepository typed as OfflineSyncSource. It is a separate object
        // from the cached CourseRepositoryImpl and is built over the plain preferences.
        return new app.data.repository.course.offline.OfflineCourseRepository(appDatabase(),
                new app.course.offline.enrollment.EnrollmentMapper(), preferences());
    }

    // ---- the view-model map: every Hilt view model by class, each built anew

    public Map<Class<?>, Provider<ViewModel>> viewModelProviders() {
        // A new map of new lambdas on each call. Each lambda builds its view model, and the whole
        // object chain behind it, only when the factory asks for that class.
        Map<Class<?>, Provider<ViewModel>> map = new HashMap<>();
        // The method reference calls mainViewModel() every time, so a second request builds a
        // second view model.
        map.put(MainViewModel.class, this::mainViewModel);
        // The shell screens get the same base dependencies. The tracker, the dispatchers and the
        // sync repository are cached, while the terms, brand-holder and session use cases are new
        // for each view model.
        map.put(NotificationViewModel.class, () -> new NotificationViewModel(application(), createAnalyticsTracker(),
                coroutineDispatchers(), termsUseCase(), brandRepositoryHolder(), sessionUseCase(), courseSyncRepository()));
        map.put(com.beltezo.app.presentation.course.listing.CoursesTabViewModel.class, () ->
                new com.beltezo.app.presentation.course.listing.CoursesTabViewModel(application(), createAnalyticsTracker(),
                        coroutineDispatchers(), termsUseCase(), brandRepositoryHolder(), sessionUseCase(), courseSyncRepository()));
        map.put(NotificationListViewModel.class, () -> new NotificationListViewModel(application(), createAnalyticsTracker(),
                coroutineDispatchers(), termsUseCase(), brandRepositoryHolder(), sessionUseCase(), courseSyncRepository(),
                messageUseCase()));
        map.put(TermsAndConditionsViewModel.class, () -> new TermsAndConditionsViewModel(application(), createAnalyticsTracker(),
                coroutineDispatchers(), termsUseCase(), brandRepositoryHolder(), sessionUseCase(), courseSyncRepository(),
                new app.domain.usecase.account.UserProfileUseCase(userProfileRepository())));
        // The logout and session-expired dialog view models take only the first five of the base
        // dependencies.
        map.put(LogoutDialogViewModel.class, () -> new LogoutDialogViewModel(application(), createAnalyticsTracker(),
                coroutineDispatchers(), termsUseCase(), brandRepositoryHolder()));
        map.put(com.beltezo.app.presentation.account.login.LoginViewModel.class, () ->
                new com.beltezo.app.presentation.account.login.LoginViewModel(application(), createAnalyticsTracker(),
                        coroutineDispatchers(), termsUseCase(), brandRepositoryHolder()));
        // The LMS URL screen gets its use cases built right here. The SSO use case gets its own
        // verifier and challenge generators, and the challenge generator reads the device context.
        map.put(com.beltezo.app.presentation.account.login.LmsUrlViewModel.class, () ->
                new com.beltezo.app.presentation.account.login.LmsUrlViewModel(coroutineDispatchers(),
                        new app.domain.usecase.account.SetLmsUrlUseCase(lmsUrlRepository(), linkRepository()),
                        new app.domain.usecase.account.LmsUrlProvider(lmsUrlRepository()),
                        new app.domain.usecase.account.LmsUrlUseCase(lmsUrlRepository()),
                        new app.domain.usecase.account.GetSsoLoginUrlUseCase(
                                new app.data.repository.device.SsoConfigurationRepositoryImpl(accountApi(), lmsUrlRepository(), deviceContext()),
                                new app.lms.support.VerifierGenerator(), new app.lms.support.ChallengeCodeGenerator(deviceContext()),
                                sessionManager()),
                        updateTermsUseCase(), updateBrandUseCase(),
                        new app.domain.usecase.account.CheckSsoEnabledUseCase(
                                new ClientProfileRepositoryImpl(accountApi(), publicApiClient(), lmsUrlRepository())),
                        new app.domain.device.DeviceInfoUseCase(deviceContext())));
        map.put(SessionExpiredDialogViewModel.class, () -> new SessionExpiredDialogViewModel(application(), createAnalyticsTracker(),
                coroutineDispatchers(), termsUseCase(), brandRepositoryHolder()));
        // The remaining view models are added by area. Map.put replaces an earlier entry for the
        // same class, so each class may appear only once across these helpers.
        putLoginViewModels(map);
        putCourseListViewModels(map);
        putCourseDetailViewModels(map);
        putLessonViewModels(map);
        // MarkCourseNotDownloaded receives one instance of each course-related repository from
        // this component, most of them built new for this view model.
        map.put(com.beltezo.app.presentation.downloads.DownloadManagementViewModel.class, () ->
                new com.beltezo.app.presentation.downloads.DownloadManagementViewModel(application(), createAnalyticsTracker(),
                        coroutineDispatchers(), termsUseCase(), brandRepositoryHolder(), sessionUseCase(), courseSyncRepository(),
                        new app.course.download.DownloadedCoursesUseCase(createOfflineCourseRepository()),
                        courseEnrollmentUseCase(),
                        new app.course.download.MarkCourseNotDownloaded(createOfflineCourseRepository(), createContentService(),
                                createSessionRepository(), createUserRepository(), createSyncRepository(),
                                createCourseOfflineRepository(), createBookmarkRepository(), createOfflineSyncService(),
                                createOfflineRepository(), courseSyncRepository())));
        return map;
    }

    private void putLoginViewModels(Map<Class<?>, Provider<ViewModel>> map) {
        // The login use case and the biometric manager it receives share the cached session
        // manager and LMS URL store with the rest of the app.
        map.put(com.beltezo.app.presentation.account.login.UsernamePasswordViewModel.class, () ->
                new com.beltezo.app.presentation.account.login.UsernamePasswordViewModel(application(), createAnalyticsTracker(),
                        coroutineDispatchers(), termsUseCase(), brandRepositoryHolder(), userProfileUseCase(), updateBrandUseCase(),
                        new app.domain.usecase.account.LoginUseCase(authRepository(), sessionManager(), linkRepository(),
                                new app.lms.support.VerifierGenerator(), new app.lms.support.ChallengeCodeGenerator(deviceContext()),
                                deviceContext()),
                        biometricLoginManager()));
        map.put(com.beltezo.app.presentation.account.login.ForgotPasswordViewModel.class, () ->
                new com.beltezo.app.presentation.account.login.ForgotPasswordViewModel(application(), createAnalyticsTracker(),
                        coroutineDispatchers(), termsUseCase(), brandRepositoryHolder(),
                        new app.domain.usecase.account.ForgotPasswordUseCase(
                                new app.data.repository.device.ForgotPasswordResultRepositoryImpl(accountApi()))));
        // One PasswordRepositoryImpl is made first and given to both use cases, so the link and
        // token checks of one view model work on the same repository object.
        map.put(com.beltezo.app.presentation.account.login.ResetPasswordViewModel.class, () -> {
            app.data.repository.PasswordRepositoryImpl passwordRepository = new app.data.repository.PasswordRepositoryImpl(accountApi());
            return new com.beltezo.app.presentation.account.login.ResetPasswordViewModel(application(), createAnalyticsTracker(),
                    coroutineDispatchers(), termsUseCase(), brandRepositoryHolder(),
                    new app.domain.usecase.account.PasswordLinkUseCase(passwordRepository, linkRepository()),
                    new app.domain.usecase.account.ValidateTokenUseCase(passwordRepository, linkRepository()));
        });
        map.put(com.beltezo.app.presentation.account.login.SamlLoginViewModel.class, () ->
                new com.beltezo.app.presentation.account.login.SamlLoginViewModel(application(), createAnalyticsTracker(),
                        coroutineDispatchers(), termsUseCase(), brandRepositoryHolder(), userProfileUseCase(),
                        new app.domain.usecase.account.GetAuthTokenUseCase(authRepository(), sessionManager(), linkRepository(),
                                deviceContext())));
    }

    private void putCourseListViewModels(Map<Class<?>, Provider<ViewModel>> map) {
        // Each listing screen's list use cases wrap the one cached course repository, while the
        // enrolment, access and details helpers are built new per view model.
        map.put(com.beltezo.app.presentation.course.listing.CatalogViewModel.class, () ->
                new com.beltezo.app.presentation.course.listing.CatalogViewModel(application(), createAnalyticsTracker(),
                        coroutineDispatchers(), termsUseCase(), brandRepositoryHolder(),
                        new app.brand.usecase.BrandListingSettingsUseCase(brandRepository()), sessionUseCase(),
                        new app.usecase.course.CourseCatalogUseCase(createOfflineCourseRepository()),
                        new app.usecase.course.CourseSearchUseCase(createOfflineCourseRepository()),
                        courseSyncRepository(), courseEnrollmentUseCase(), checkCourseAccessibleUseCase(), courseDetailsHolder()));
        map.put(com.beltezo.app.presentation.course.listing.MyCoursesViewModel.class, () ->
                new com.beltezo.app.presentation.course.listing.MyCoursesViewModel(application(), createAnalyticsTracker(),
                        coroutineDispatchers(), termsUseCase(), brandRepositoryHolder(),
                        new app.brand.usecase.BrandListingSettingsUseCase(brandRepository()), sessionUseCase(),
                        new app.usecase.course.CourseProgressUseCase(createOfflineCourseRepository()),
                        new app.usecase.course.CourseBookmarkUseCase(createOfflineCourseRepository()),
                        courseSyncRepository(), courseEnrollmentUseCase(), checkCourseAccessibleUseCase(), courseDetailsHolder()));
        map.put(com.beltezo.app.presentation.course.listing.SortingOptionsViewModel.class, () ->
                new com.beltezo.app.presentation.course.listing.SortingOptionsViewModel(application(), createAnalyticsTracker(),
                        coroutineDispatchers(), termsUseCase(), brandRepositoryHolder(), sessionUseCase(), courseSyncRepository(),
                        new app.brand.usecase.BrandSettingsUseCase(brandRepository())));
        // The search results and the next page of results come from two use cases over the same
        // cached course repository.
        map.put(com.beltezo.app.presentation.course.listing.search.CourseSearchViewModel.class, () ->
                new com.beltezo.app.presentation.course.listing.search.CourseSearchViewModel(application(), createAnalyticsTracker(),
                        coroutineDispatchers(), termsUseCase(), brandRepositoryHolder(), courseSyncRepository(), sessionUseCase(),
                        new app.course.usecase.error.GetCourseSearchResultsUseCase(createOfflineCourseRepository()),
                        new app.course.usecase.error.GetCourseSearchNextResultsUseCase(createOfflineCourseRepository()),
                        courseEnrollmentUseCase(), checkCourseAccessibleUseCase(), courseDetailsHolder()));
    }

    // The lesson view models, by the constructors the lessons area settled.
    private void putLessonViewModels(Map<Class<?>, Provider<ViewModel>> map) {
        // Every lesson view model gets the same base set: application, tracker, dispatchers,
        // terms, course details, brand, launch, course lookup, mark-complete, session and sync.
        // They differ in the order of these arguments and in the extras after them.
        map.put(com.beltezo.app.presentation.course.lesson.external.ExternalWebsiteLessonViewModel.class, () ->
                new com.beltezo.app.presentation.course.lesson.external.ExternalWebsiteLessonViewModel(application(), createAnalyticsTracker(), coroutineDispatchers(),
                        termsUseCase(), courseDetailsUseCase(), brandRepositoryHolder(), courseLaunchUseCase(),
                        getCourseInfoByIdUseCase(), markLessonCompleteUseCase(), sessionUseCase(), sessionResumeUseCase(),
                        courseSyncRepository()));
        // The online lesson also gets an AttemptIDRepositoryImpl built here, the class behind the
        // AttemptIdRepository alias.
        map.put(com.beltezo.app.presentation.course.lesson.online.OnlineLessonViewModel.class, () ->
                new com.beltezo.app.presentation.course.lesson.online.OnlineLessonViewModel(application(), createAnalyticsTracker(), coroutineDispatchers(),
                        termsUseCase(), courseDetailsUseCase(), brandRepositoryHolder(), courseLaunchUseCase(),
                        getCourseInfoByIdUseCase(), markLessonCompleteUseCase(), sessionUseCase(), courseSyncRepository(),
                        sessionResumeUseCase(), onlineCourseUrlUseCase(),
                        new app.data.repository.course.AttemptIDRepositoryImpl(accountApi())));
        map.put(com.beltezo.app.presentation.course.lesson.scorm.ScormLessonOnlineViewModel.class, () ->
                new com.beltezo.app.presentation.course.lesson.scorm.ScormLessonOnlineViewModel(application(), createAnalyticsTracker(), coroutineDispatchers(),
                        termsUseCase(), courseDetailsUseCase(), brandRepositoryHolder(), courseLaunchUseCase(),
                        getCourseInfoByIdUseCase(), markLessonCompleteUseCase(), sessionUseCase(), sessionResumeUseCase(),
                        onlineCourseUrlUseCase(), courseSyncRepository()));
        map.put(com.beltezo.app.presentation.course.lesson.scorm.ScormLessonOfflineViewModel.class, () -> {
            // One enrolment store is made first and shared by this view model's progress reader
            // and lesson-state recorder.
            app.course.offline.db.RoomEnrollmentStore enrollmentStore = new app.course.offline.db.RoomEnrollmentStore(appDatabase());
            return new com.beltezo.app.presentation.course.lesson.scorm.ScormLessonOfflineViewModel(application(), createAnalyticsTracker(), coroutineDispatchers(),
                    termsUseCase(), courseDetailsUseCase(), brandRepositoryHolder(), courseLaunchUseCase(),
                    getCourseInfoByIdUseCase(), markLessonCompleteUseCase(), sessionUseCase(), courseSyncRepository(),
                    sessionResumeUseCase(),
                    new app.domain.offline.sync.OfflineLessonDownloadUseCase(createOfflineRepository()),
                    new app.domain.offline.sync.GetScormLessonProgressApiData(userProfileRepository(), enrollmentStore),
                    new app.usecase.course.RecordLessonStateUseCase(enrollmentStore, offlineEventSink(), createSyncRepository(),
                            createUserRepository(), offlineApiCallFactory()),
                    new app.domain.offline.sync.OfflineCourseSyncUseCase(createSyncRepository(), offlineApiCallFactory()));
        });
        // Besides the offline helpers, the AICC lesson receives the platform's shared MimeTypeMap
        // singleton.
        map.put(com.beltezo.app.presentation.course.lesson.aicc.AiccLessonOfflineViewModel.class, () ->
                new com.beltezo.app.presentation.course.lesson.aicc.AiccLessonOfflineViewModel(application(), createAnalyticsTracker(), coroutineDispatchers(),
                        termsUseCase(), courseDetailsUseCase(), brandRepositoryHolder(), courseLaunchUseCase(),
                        getCourseInfoByIdUseCase(), markLessonCompleteUseCase(),
                        new app.domain.usecase.account.LmsUrlProvider(lmsUrlRepository()), sessionUseCase(),
                        courseSyncRepository(), sessionResumeUseCase(),
                        new app.course.aicc.offline.LessonDownloadHolder(createOfflineRepository()),
                        new app.course.aicc.offline.AiccRequestHandler(createOfflineSyncService(), createSyncRepository(),
                                offlineApiCallFactory()),
                        new app.course.usecase.offline.OfflineHtmlRewriter(), new app.storage.AssetReader(application()),
                        android.webkit.MimeTypeMap.getSingleton()));
        // The xAPI offline repository takes the cached LMS URL store and profile repository, plus
        // a lesson-detail repository and a downloader that are both built new.
        map.put(com.beltezo.app.presentation.course.lesson.xapi.TinCanLessonOfflineViewModel.class, () ->
                new com.beltezo.app.presentation.course.lesson.xapi.TinCanLessonOfflineViewModel(application(), createAnalyticsTracker(), coroutineDispatchers(),
                        termsUseCase(), courseDetailsUseCase(), brandRepositoryHolder(), courseLaunchUseCase(),
                        getCourseInfoByIdUseCase(), markLessonCompleteUseCase(),
                        new app.course.usecase.offline.OfflineXapiLessonUseCase(
                                new app.course.offline.web.OfflineXapiLessonRepositoryImpl(lmsUrlRepository(),
                                        userProfileRepository(), createSessionRepository(), createOfflineRepository())),
                        new app.domain.usecase.account.LmsUrlProvider(lmsUrlRepository()), sessionUseCase(),
                        courseSyncRepository(), sessionResumeUseCase(),
                        new app.course.usecase.offline.OfflineHtmlRewriter(), new app.storage.AssetReader(application()),
                        new app.course.usecase.offline.XapiOfflineHandler(createOfflineXapiDataRepository()),
                        android.webkit.MimeTypeMap.getSingleton()));
        // The assessment and survey request handlers both get the terms repository and Moshi
        // directly, besides the event sink, the offline call repository and the call factory.
        map.put(com.beltezo.app.presentation.course.lesson.assessment.AssessmentOfflineViewModel.class, () ->
                new com.beltezo.app.presentation.course.lesson.assessment.AssessmentOfflineViewModel(application(), createAnalyticsTracker(), coroutineDispatchers(),
                        termsUseCase(), courseDetailsUseCase(), brandRepositoryHolder(), courseLaunchUseCase(),
                        getCourseInfoByIdUseCase(), markLessonCompleteUseCase(), courseSyncRepository(),
                        new app.domain.assessment.AssessmentUrlBuilder(createOfflineRepository()),
                        new app.domain.assessment.HandleAssessmentRequestUseCase(createCourseOfflineRepository(), termsRepository(),
                                offlineEventSink(), createSyncRepository(), offlineApiCallFactory(), moshi()),
                        new app.course.survey.offline.SurveyRequestHandler(createBookmarkRepository(), offlineEventSink(),
                                createSyncRepository(), offlineApiCallFactory(), termsRepository(), moshi()),
                        new app.domain.assessment.AssessmentUseCase(createCourseOfflineRepository()),
                        new app.course.survey.offline.SurveyUseCase(createBookmarkRepository()),
                        sessionUseCase(), sessionResumeUseCase()));
        map.put(com.beltezo.app.presentation.course.lesson.application.ApplicationLessonViewModel.class, () ->
                new com.beltezo.app.presentation.course.lesson.application.ApplicationLessonViewModel(application(), createAnalyticsTracker(), coroutineDispatchers(),
                        termsUseCase(), courseDetailsUseCase(), brandRepositoryHolder(), getCourseInfoByIdUseCase(),
                        courseLaunchUseCase(), markLessonCompleteUseCase(), sessionUseCase(), sessionResumeUseCase(),
                        courseSyncRepository(),
                        new app.course.download.LessonDownloadUseCase(createOfflineRepository()),
                        new app.domain.lesson.LessonContentUseCase(createOfflineRepository()),
                        new app.domain.lesson.CourseEnrollmentUseCase(createUserRepository(), createOfflineCourseRepository()),
                        new app.usecase.course.CourseDownloadUseCase(deviceContext()),
                        new app.main.NotificationChannelInitializer(application())));
        // The video lesson also gets a token use case over the shared session manager and link
        // repository.
        map.put(com.beltezo.app.presentation.course.lesson.video.VideoLessonViewModel.class, () ->
                new com.beltezo.app.presentation.course.lesson.video.VideoLessonViewModel(application(), createAnalyticsTracker(), coroutineDispatchers(),
                        termsUseCase(), courseDetailsUseCase(), brandRepositoryHolder(), courseLaunchUseCase(),
                        getCourseInfoByIdUseCase(), markLessonCompleteUseCase(), sessionUseCase(), courseSyncRepository(),
                        sessionResumeUseCase(),
                        new app.domain.usecase.account.GetAuthTokenUseCase(authRepository(), sessionManager(), linkRepository(),
                                deviceContext()),
                        new app.domain.lesson.CourseDownloadUseCase(createOfflineRepository()),
                        new app.domain.lesson.CourseEnrollmentUseCase(createUserRepository(), createOfflineCourseRepository()),
                        new app.domain.usecase.account.LmsUrlProvider(lmsUrlRepository())));
    }

    public app.usecase.course.OnlineCourseUrlUseCase onlineCourseUrlUseCase() {
        // Not cached: each online lesson view model gets its own URL use case with a new verifier
        // and challenge generator pair.
        return new app.usecase.course.OnlineCourseUrlUseCase(
                new app.course.offline.db.OnlineCourseUrlRepositoryImpl(accountApi(), lmsUrlRepository()),
                new app.lms.support.VerifierGenerator(), new app.lms.support.ChallengeCodeGenerator(deviceContext()));
    }

    public com.beltezo.app.domain.type.course.offline.OfflineApiCallFactory offlineApiCallFactory() {
        // A new factory per call over the one Moshi.
        return new com.beltezo.app.domain.type.course.offline.OfflineApiCallFactory(moshi());
    }

    private void putCourseDetailViewModels(Map<Class<?>, Provider<ViewModel>> map) {
        // refreshCourseDetailUseCase() is called twice, so the enrol use case and the view model
        // each hold a separate refresh use case.
        map.put(com.beltezo.app.presentation.course.detail.CourseDetailsViewModel.class, () ->
                new com.beltezo.app.presentation.course.detail.CourseDetailsViewModel(application(), createAnalyticsTracker(),
                        coroutineDispatchers(), termsUseCase(), brandRepositoryHolder(), sessionUseCase(),
                        getCourseInfoByIdUseCase(), checkCourseAccessibleUseCase(),
                        new app.usecase.course.EnrollCourseUseCase(createUserRepository(), refreshCourseDetailUseCase()),
                        refreshCourseDetailUseCase(), courseSyncRepository(),
                        new app.shared.core.domain.usecase.course.ResumeRecentCourseUseCase(
                                new app.shared.core.data.repository.impl.ResumeRepositoryImpl(recentCourseStore())),
                        new app.shared.core.domain.usecase.network.CheckNetworkConnectivityUseCase(
                                new app.shared.core.domain.usecase.network.NetworkMonitor(application())),
                        sessionResumeUseCase(), courseDetailsHolder()));
        // Offline attempts are read through a use case built over the offline call repository and
        // a lesson-detail repository, both new here.
        map.put(com.beltezo.app.presentation.course.detail.CourseChapterViewModel.class, () ->
                new com.beltezo.app.presentation.course.detail.CourseChapterViewModel(application(), createAnalyticsTracker(),
                        coroutineDispatchers(), termsUseCase(), brandRepositoryHolder(), sessionUseCase(),
                        refreshCourseDetailUseCase(), courseDetailsUseCase(), courseLaunchUseCase(), getCourseInfoByIdUseCase(),
                        new app.usecase.course.RecentCourseUseCase(recentCourseStore()),
                        new app.domain.lesson.GetOfflineLessonAttemptUseCase(createSyncRepository(), createSessionRepository()),
                        courseSyncRepository()));
        map.put(com.beltezo.app.presentation.course.detail.CourseGroupViewModel.class, () ->
                new com.beltezo.app.presentation.course.detail.CourseGroupViewModel(application(), createAnalyticsTracker(),
                        coroutineDispatchers(), termsUseCase(), brandRepositoryHolder(), sessionUseCase(), courseDetailsUseCase(),
                        getCourseInfoByIdUseCase(), courseSyncRepository(), courseEnrollmentUseCase()));
    }

    // ---- subcomponents

    public final class ActivityRetainedC extends ServiceBindings {
        /**
         * One RetainedLifecycleImpl per retained component, and the same one is returned every
         * time the lifecycle is asked for.
         */
        final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return lifecycle;
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityComponentBuilder() {
                Activity activity;

                @Override
                public ActivityComponentBuilder activity(Activity activity) {
                    this.activity = activity;
                    return this;
                }

                @Override
                public ActivityComponent build() {
                    // Each build makes a new activity component linked to this retained component.
                    return new ActivityC(ActivityRetainedC.this);
                }
            };
        }
    }

    /**
     * An inner class, so its view-model factory and injections reach the outer component's
     * singletons directly.
     */
    public final class ActivityC extends CoreBindings implements ActivityComponent {
        final ActivityRetainedC retained;

        ActivityC(ActivityRetainedC retained) {
            this.retained = retained;
        }

        // The activities keep no injected fields.
        @Override
        public void inject(MainActivity mainActivity) {
        }

        @Override
        public void onActivityReady(LoginActivity loginActivity) {
        }

        @Override
        public void injectActivity(NotificationActivity activity) {
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Built anew on each request from the outer component, so the factory's key set
            // matches the current contents of viewModelProviders().
            return internalFactoryFactory();
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            // The fragment is accepted and dropped, because FragmentC keeps no reference to it.
            return new FragmentComponentBuilder() {
                @Override
                public FragmentComponentBuilder fragment(Fragment fragment) {
                    return this;
                }

                @Override
                public FragmentComponent build() {
                    return new FragmentC();
                }
            };
        }
    }

    public final class FragmentC extends FeatureBindings implements FragmentComponent {
        // The fragments keep no injected fields.
        @Override public void onForgotPasswordFragmentReady(com.beltezo.app.presentation.account.login.ForgotPasswordFragment fragment) { }
        @Override public void onLmsUrlFragmentReady(com.beltezo.app.presentation.account.login.LmsUrlFragment fragment) { }
        @Override public void onResetPasswordReady(com.beltezo.app.presentation.account.login.ResetPasswordFragment fragment) { }
        @Override public void onSamlLoginReady(com.beltezo.app.presentation.account.login.SamlLoginFragment fragment) { }
        @Override public void onUsernamePasswordReady(com.beltezo.app.presentation.account.login.UsernamePasswordFragment fragment) { }
        @Override public void inject(LogoutDialogFragment fragment) { }
        @Override public void attach(com.beltezo.app.presentation.course.detail.CourseDetailsFragment fragment) { }
        @Override public void onCourseGroupFragment(com.beltezo.app.presentation.course.detail.CourseGroupFragment fragment) { }
        @Override public void inject(com.beltezo.app.presentation.course.lesson.aicc.AiccLessonOfflineFragment fragment) { }
        @Override public void inject(com.beltezo.app.presentation.course.lesson.application.ApplicationLessonFragment fragment) { }
        @Override public void accept(com.beltezo.app.presentation.course.lesson.external.ExternalWebsiteLessonFragment fragment) { }
        @Override public void accept(com.beltezo.app.presentation.course.lesson.online.OnlineLessonFragment fragment) { }
        @Override public void accept(com.beltezo.app.presentation.course.lesson.scorm.ScormLessonOfflineFragment fragment) { }
        @Override public void accept(com.beltezo.app.presentation.course.lesson.scorm.ScormLessonOnlineFragment fragment) { }
        @Override public void onFragmentReady(com.beltezo.app.presentation.course.lesson.xapi.TinCanLessonOfflineFragment fragment) { }
        @Override public void inject(com.beltezo.app.presentation.course.listing.CatalogFragment fragment) { }
        @Override public void attachMyCoursesFragment(com.beltezo.app.presentation.course.listing.MyCoursesFragment fragment) { }
        @Override public void bindSortingOptions(com.beltezo.app.presentation.course.listing.SortingOptionsFragment fragment) { }
        @Override public void attachTabFragment(com.beltezo.app.presentation.course.listing.CoursesTabFragment fragment) { }
        @Override public void handleFragment(com.beltezo.app.presentation.course.listing.search.CourseSearchFragment fragment) { }
        @Override public void inject(com.beltezo.app.presentation.downloads.DownloadManagementFragment fragment) { }
        @Override public void injectFragment(NotificationListFragment fragment) { }
        @Override public void onTermsRequested(TermsAndConditionsFragment fragment) { }
        @Override public void bindFragment(com.beltezo.app.presentation.course.lesson.assessment.AssessmentOfflineFragment fragment) { }

        @Override public void onChapterFragmentReady(com.beltezo.app.presentation.course.detail.CourseChapterFragment fragment) { }

        // VideoLessonFragment reads its coil loader for the poster.
        @Override
        public void bind(com.beltezo.app.presentation.course.lesson.video.VideoLessonFragment fragment) {
            // The fragment receives the same cached Coil loader that the application holds.
            fragment.imageLoader = imageLoader();
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return internalFactoryFactory();
        }
    }

    public final class ViewModelC extends ListenerBindings implements ViewModelComponent {
        @Override
        public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
            // Hilt's view-model factory looks up the requested class in this map. Each call
            // returns a newly filled map, so no provider object is reused across view models.
            return viewModelProviders();
        }

        @Override
        public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
            // There are no assisted view models, so the assisted map is always empty.
            return Collections.emptyMap();
        }
    }

    DefaultViewModelFactories.InternalFactoryFactory internalFactoryFactory() {
        // The key set tells Hilt's internal factory which view-model classes it handles. Building
        // it calls viewModelProviders() only to read the keys, which creates the map and its
        // lambdas but no view model.
        Map<Class<?>, Boolean> keys = new HashMap<>();
        for (Class<?> key : viewModelProviders().keySet()) {
            keys.put(key, Boolean.TRUE);
        }
        // The builder drops the saved-state handle and lifecycle it is given, so no
        // SavedStateHandle reaches the view models through this component. Each build returns a
        // new ViewModelC.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keys, new ViewModelComponentBuilder() {
            @Override
            public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
                return this;
            }

            @Override
            public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
                return this;
            }

            @Override
            public ViewModelComponent build() {
                return new ViewModelC();
            }
        });
    }
}
