/*
 * Builds, on first use, one UserService shared by all presenters. The private constructor makes an
 * OkHttp client that stamps a userId header on each request. It builds Retrofit on AppConfig's
 * base URL, with the shared Gson converter and an RxJava call adapter. Each visit overload passes
 * that same service to a presenter through UserPresenterInjector. getInstance is synchronized, so
 * concurrent first calls build only one instance.
 */
package com.ralravo.picthink.frame.di;

import com.ralravo.picthink.business.biz.UserService;
import com.ralravo.picthink.frame.account.UserManager;
import com.ralravo.picthink.frame.base.app.AppContext;
import com.ralravo.picthink.frame.base.app.JsonUtils;
import com.ralravo.picthink.frame.config.AppConfig;
import com.ralravo.picthink.frame.presenter.EventTracker;
import com.ralravo.picthink.frame.presenter.ListPresenter;
import com.ralravo.picthink.frame.presenter.UserPresenter;
import com.ralravo.picthink.frame.presenter.UserPresenterInjector;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Gives each presenter its service: the app's UserService on the address AppConfig reads, with
 * the signed-in user's id on every request.
 */
public class PresenterVisitor {
    /**
     * Null until the first getInstance call.
     */
    private static PresenterVisitor instance;
    private final UserService service;

    private PresenterVisitor() {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // The id is read per request, so a change of user applies to the next request
                // without rebuilding the client. OkHttp rejects a null header value, so getUserId
                // must not return null.
                Request request = chain.request().newBuilder().header("userId", UserManager.getUserId()).build();
                return chain.proceed(request);
            }
        }).build();
        // Retrofit requires this base URL to end with a slash.
        service = new Retrofit.Builder()
                .baseUrl(AppConfig.getApiBaseUrl(AppContext.getContext()))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(JsonUtils.gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(UserService.class);
    }

    public static synchronized PresenterVisitor getInstance() {
        if (instance == null) {
            instance = new PresenterVisitor();
        }
        return instance;
    }

    /**
     * Overloads are chosen by the presenter's static type, and all three pass the same service.
     */
    public void visit(UserPresenter presenter) {
        UserPresenterInjector.injectService(presenter, service);
    }

    public void visit(ListPresenter presenter) {
        UserPresenterInjector.injectService(presenter, service);
    }

    public void visit(EventTracker presenter) {
        UserPresenterInjector.injectService(presenter, service);
    }
}
