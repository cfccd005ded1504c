/*
 * Supplies EmptyContract bindings to an activity-scoped component: the view given to the
 * constructor and an EmptyModel exposed as the Model.
 */
package com.synolor.pinyin.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.synolor.pinyin.mvp.contract.EmptyContract;
import com.synolor.pinyin.mvp.model.EmptyModel;

import dagger.Module;
import dagger.Provides;

@Module
public class EmptyModule {
    /**
     * Returned unchanged by provideEmptyView. A null value makes
     * EmptyModule_ProvideEmptyViewFactory throw when the view is requested.
     */
    private EmptyContract.View view;

    /**
     * 构建EmptyModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public EmptyModule(EmptyContract.View view) {
        this.view = view;
    }


    @ActivityScope
    @Provides
    EmptyContract.View provideEmptyView() {
        return this.view;
    }


    @ActivityScope
    @Provides
    EmptyContract.Model provideEmptyModel(EmptyModel model) {
        // EmptyModel is resolved from the graph and returned under the Model interface.
        return model;
    }
}
