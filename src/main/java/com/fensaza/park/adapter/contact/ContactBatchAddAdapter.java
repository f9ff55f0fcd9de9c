/*
 * Binds contacts into editable rows for batch adding. Each row's nickname edits are written
 * straight back into its ContactModel through a TextWatcher. Because rows are recycled, the
 * watcher from the previous binding is kept in a view tag and removed before the row is rebound.
 * The mobile number is taken from the first phone number, which must exist.
 */
package com.fensaza.park.adapter.contact;

import android.content.Context;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.common.library.adapter.BaseRecyclerAdapter;
import com.common.library.adapter.BaseViewHolder;
import com.fensaza.park.R;
import com.fensaza.park.model.ContactModel;
import com.fensaza.park.view.SimpleTextWatcher;

import java.util.List;

public class ContactBatchAddAdapter extends BaseRecyclerAdapter<ContactModel> {
    public ContactBatchAddAdapter(Context context, List<ContactModel> data) {
        super(context, data, R.layout.item_batch_add);
    }

    @Override
    public void convert(BaseViewHolder holder, final ContactModel model) {
        final EditText nameView = holder.getView(R.id.et_item_batch_add_name);
        // The watcher must be removed before setText below; otherwise setting the new text would
        // fire the old watcher and write this contact's name into the previously bound contact.
        Object oldWatcher = nameView.getTag(R.id.et_item_batch_add_name);
        if (oldWatcher instanceof TextWatcher) {
            nameView.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        nameView.setText(model.getName());
        //花名初始化成联系人的名字
        model.setNickName(model.getName());
        holder.getView(R.id.iv_item_batch_add_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the field fires the watcher, which sets the nickname to an empty
                // string.
                nameView.setText("");
            }
        });
        // The contact must have at least one phone number, because get(0) is used for both the
        // display and the model.
        holder.setText(R.id.et_item_batch_add_phone, model.getPhoneNumbers().get(0));
        model.setMobile(model.getPhoneNumbers().get(0));
        TextWatcher watcher = new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                model.setNickName(s.toString());
            }
        };
        nameView.addTextChangedListener(watcher);
        // The watcher is stored under the view's own id as its tag key, so the next bind of this
        // recycled row can find and remove it.
        nameView.setTag(R.id.et_item_batch_add_name, watcher);
    }
}
