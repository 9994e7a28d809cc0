package app.lms.mobile.device;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.LocaleList;
import android.provider.MediaStore;
import android.provider.Settings;

import app.platform.DeviceContext;

import com.beltezo.app.data.util.ExternalKey;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The device as the app sees it, on the application context.
 */
public final class AndroidDevice implements DeviceContext {
    public final Context context;
    public final MutableStateFlow<Boolean> networkAvailable = StateFlowKt.MutableStateFlow(false);

    public AndroidDevice(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            networkAvailable.setValue(connectivityManager.getActiveNetwork() != null);
            connectivityManager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    networkAvailable.setValue(true);
                }

                @Override
                public void onLost(Network network) {
                    networkAvailable.setValue(false);
                }
            });
        }
    }

    @Override
    public ContentResolver getContentResolver() {
        return context.getContentResolver();
    }

    @Override
    public File getCacheFile() {
        return context.getCacheDir();
    }

    @Override
    public StateFlow<Boolean> observeNetwork() {
        return networkAvailable;
    }

    @Override
    public OutputStream openOutputStream(String file, String mode) throws FileNotFoundException {
        return context.getContentResolver().openOutputStream(Uri.parse(file), mode);
    }

    @Override
    public OutputStream openDownloadStream(String name, String mimeType) throws FileNotFoundException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
            Uri uri = context.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
            return uri == null ? null : context.getContentResolver().openOutputStream(uri);
        }
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        return new FileOutputStream(new File(downloads, name));
    }

    @Override
    public LocaleList getLocales() {
        return context.getResources().getConfiguration().getLocales();
    }

    @Override
    public String getKey() {
        return new String(new ExternalKey().get(), StandardCharsets.UTF_8);
    }

    @Override
    public String getAppVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    @Override
    public Mac getHmac() {
        try {
            return Mac.getInstance("HmacSHA256");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressLint("HardwareIds")
    @Override
    public String getAndroidId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
