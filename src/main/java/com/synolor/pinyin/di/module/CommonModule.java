/*
 * Supplies CommonContract bindings to an activity-scoped component: the view passed in at
 * construction and a CommonModel exposed as the Model.
 */
package com.synolor.pinyin.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.synolor.pinyin.mvp.contract.CommonContract;
import com.synolor.pinyin.mvp.model.CommonModel;

import dagger.Module;
import dagger.Provides;

@Module
public class CommonModule {
    /**
     * Returned as is by provideCommonView. If it is null, CommonModule_ProvideCommonViewFactory
     * throws when the view is requested.
     */
    private CommonContract.View view;

    /**
     * 构建CommonModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public CommonModule(CommonContract.View view) {
        this.view = view;
    }


    @ActivityScope
    @Provides
    CommonContract.View provideCommonView() {
        return this.view;
    }


    @ActivityScope
    @Provides
    CommonContract.Model provideCommonModel(CommonModel model) {
        // CommonModel is resolved from the graph and only widened to the Model interface.
        return model;
    }
}
