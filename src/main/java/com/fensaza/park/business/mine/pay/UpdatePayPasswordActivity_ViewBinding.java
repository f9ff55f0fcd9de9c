/*
 * Binds the password input for UpdatePayPasswordActivity: the constructor finds it in the source
 * view and stores it in the activity's mEdtPassword field, and unbind only drops this binder's
 * reference to the activity.
 */
package com.fensaza.park.business.mine.pay;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensaza.park.R;
import com.fensaza.park.widget.PasswordEditText;

public class UpdatePayPasswordActivity_ViewBinding implements Unbinder {

    private UpdatePayPasswordActivity target;

    public UpdatePayPasswordActivity_ViewBinding(UpdatePayPasswordActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when edt_password is missing or is not
        // a PasswordEditText.
        target.mEdtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'mEdtPassword'",
                    PasswordEditText.class);
    }

    @Override
    public void unbind() {
        target = null;
    }

}
