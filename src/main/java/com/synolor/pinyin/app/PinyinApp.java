/*
 * Sets up the app-wide libraries, loads the stored user, and acts as its own AppComponent. It
 * hands the shared Gson, the error handler and a lazily built Retrofit repository manager to the
 * Dagger components of the screens. The token is read from UserInfoManager each time a request is
 * sent, so a later sign-in or sign-out takes effect without rebuilding the client.
 */
package com.synolor.pinyin.app;

import android.app.Application;

import com.basis.utils.KToast;
import com.basis.utils.UserInfoManager;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.RepositoryManager;
import com.liulishuo.okdownload.OkDownload;
import com.synolor.pinyin.R;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's start: initialises the libraries and the stored user, and is itself the AppComponent
 * that every screen's component is built on.
 */
public class PinyinApp extends Application implements App, AppComponent {
    /** Setting that overrides the server address of R.string.base_url. */
    public static final String BASE_URL = "BASE_URL";

    private final Gson gson = new Gson();
    private RxErrorHandler rxErrorHandler;
    private IRepositoryManager repositoryManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first, because KToast, SPUtils and UserInfoManager all depend on the app
        // context set here.
        Utils.init(this);
        // Reads the stored user once, so later get() calls answer from memory.
        UserInfoManager.get();
        try {
            // OkDownload allows only one singleton per process, so a second set throws.
            OkDownload.setSingletonInstance(new OkDownload.Builder(this).build());
        } catch (IllegalArgumentException e) {
            // Already set by an earlier start of the app in this process.
        }
        // Any request error that reaches this handler is shown as a toast carrying the throwable's
        // message.
        rxErrorHandler = new RxErrorHandler(this, (context, t) -> KToast.show("请求失败：" + t.getMessage()));
    }

    public static String baseUrl() {
        // Read again on every call, but the repository manager keeps the address it was first
        // built with, so a changed value reaches requests only in a new process.
        return SPUtils.getInstance().getString(BASE_URL, Utils.getApp().getString(R.string.base_url));
    }

    @Override
    public AppComponent getAppComponent() {
        return this;
    }

    @Override
    public Application application() {
        return this;
    }

    /**
     * Built on first use, so the server address is read when the first request is made. Every
     * request carries the stored token, where there is one, as its Authorization header.
     */
    @Override
    public synchronized IRepositoryManager repositoryManager() {
        if (repositoryManager == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        // Read for each request, so the header always follows the user stored
                        // right now.
                        String token = UserInfoManager.get().getAccessToken();
                        return chain.proceed(token == null ? chain.request()
                                : chain.request().newBuilder().header("Authorization", token).build());
                    })
                    .build();
            // The shared Gson converts bodies, and the RxJava2 adapter lets the API interfaces
            // return Observables.
            repositoryManager = new RepositoryManager(new Retrofit.Builder()
                    .baseUrl(baseUrl())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build());
        }
        return repositoryManager;
    }

    @Override
    public RxErrorHandler rxErrorHandler() {
        return rxErrorHandler;
    }

    @Override
    public Gson gson() {
        return gson;
    }
}
