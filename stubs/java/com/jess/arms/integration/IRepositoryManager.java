package com.jess.arms.integration;

/** Stand-in for MVPArms (not served by a registry): hands out the Retrofit services. */
public interface IRepositoryManager {
    <T> T obtainRetrofitService(Class<T> service);
}
