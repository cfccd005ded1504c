/*
 * Declares an empty view and model contract that adds no methods to the framework's IView and
 * IModel.
 */
package com.synolor.pinyin.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface TeacherContract {
    interface View extends IView {


    }

    interface Model extends IModel {

    }
}
