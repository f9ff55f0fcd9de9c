/*
 * Describes one menu entry: a name, given either as a string resource id or as text, plus an icon
 * resource. Navigation settings come from InterceptConfig. Each override only calls the parent
 * setter and casts the result, so chained calls keep the ModuleModel type.
 */
package com.fensaza.park.model;

import android.os.Bundle;

import com.common.library.ui.BaseActivity;
import com.common.library.ui.BaseFragment;
import com.fensaza.park.business.login.InterceptConfig;

import java.io.Serializable;

public class ModuleModel extends InterceptConfig implements Serializable {

    private int nameResId;
    private String name;
    private int icon;

    @Override
    public ModuleModel setClzActivity(Class<? extends BaseActivity> clz) {
        // The cast succeeds only when the parent setter returns a ModuleModel, such as this same
        // object; otherwise it throws ClassCastException.
        return (ModuleModel) super.setClzActivity(clz);
    }

    @Override
    public ModuleModel setClzFragment(Class<? extends BaseFragment> clz) {
        return (ModuleModel) super.setClzFragment(clz);
    }

    @Override
    public ModuleModel setIntercept(boolean isIntercept) {
        return (ModuleModel) super.setIntercept(isIntercept);
    }

    @Override
    public ModuleModel setRequestCode(int requestCode) {
        return (ModuleModel) super.setRequestCode(requestCode);
    }

    @Override
    public ModuleModel setBundle(Bundle bundle) {
        return (ModuleModel) super.setBundle(bundle);
    }

    /**
     * This constructor leaves name null, while the other leaves nameResId at 0. Which field is set
     * shows which form was used.
     */
    public ModuleModel(int nameResId, int icon) {
        this.nameResId = nameResId;
        this.icon = icon;
    }

    public ModuleModel(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public int getNameResId() {
        return nameResId;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
