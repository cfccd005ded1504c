/*
 * Builds Glide request options for rounded-corner and circular images.
 */
package com.synolor.pinyin.utils;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtils {

    /**
     * Center-crop runs first so the corners, given in dp and converted to pixels, are rounded on
     * the cropped bounds.
     */
    public static RequestOptions corner(int corner) {
        return new RequestOptions()
                .transforms(
                new CenterCrop(),
                new RoundedCorners(SizeUtils.dp2px(corner)));
    }

    public static RequestOptions circle() {
        return new RequestOptions()
                .transforms(
                        new CircleCrop()
                        );
    }
}
