package com.jess.arms.integration;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

/** Stand-in for MVPArms (not served by a registry): creates each Retrofit service once and keeps it. */
public class RepositoryManager implements IRepositoryManager {
    private final Retrofit retrofit;
    private final Map<Class<?>, Object> services = new HashMap<>();

    public RepositoryManager(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    @Override
    public synchronized <T> T obtainRetrofitService(Class<T> service) {
        Object found = services.get(service);
        if (found == null) {
            found = retrofit.create(service);
            services.put(service, found);
        }
        return service.cast(found);
    }
}
