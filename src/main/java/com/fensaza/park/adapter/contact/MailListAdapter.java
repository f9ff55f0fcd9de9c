/*
 * Binds a contact list with first-letter group headers and a checkbox per row. Ticked rows are
 * recorded by adapter position in a SparseBooleanArray rather than in the views, so a recycled
 * checkbox is restored from that array on each bind. Callers read the ticks through
 * getCheckedPositions, which returns the live array. Headers come from comparing each row's first
 * pinyin letter with the row above, so the data needs to be ordered by pinyin for the groups to
 * stay together.
 */
package com.fensaza.park.adapter.contact;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.common.library.adapter.BaseRecyclerAdapter;
import com.common.library.adapter.BaseViewHolder;
import com.fensaza.park.R;
import com.fensaza.park.model.ContactModel;

import java.util.List;

public class MailListAdapter extends BaseRecyclerAdapter<ContactModel> {

    int headerPosition;

    private SparseBooleanArray checkedPositions = new SparseBooleanArray();
    public MailListAdapter(Context context, List<ContactModel> data) {
        super(context, data, R.layout.item_mail_list);
    }

    @Override
    public void convert(BaseViewHolder holder, ContactModel model) {
        //绑定名字与首字母
        bindNameAndLetter(holder, model);
        //设置选中状态
        CheckBox checkBox = holder.getView(R.id.cb_item_mail_list_select);
        // The tag is updated before setChecked because the listener from the previous binding is
        // still attached. When setChecked fires it, that listener reads this new position and
        // writes back the value that was just read, so the array stays correct.
        checkBox.setTag(holder.dataPosition);
        checkBox.setChecked(checkedPositions.get(holder.dataPosition, false));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int pos = (Integer) buttonView.getTag();
                if (isChecked) {
                    checkedPositions.put(pos, true);
                } else {
                    // Unticking deletes the key, so the array holds only ticked positions.
                    checkedPositions.delete(pos);
                }
            }
        });
    }

    private void bindNameAndLetter(BaseViewHolder holder, ContactModel model) {
        String fullLetter = model.getPinyin();
        // Pinyin must be non-empty, or substring(0, 1) throws.
        String firstLetter = fullLetter.substring(0, 1);
        TextView letterView = holder.getView(R.id.tv_item_mail_list_first);
        holder.getView(R.id.v_item_mail_list_line);

        int position = holder.dataPosition;
        // The first row always shows its letter. Later rows show it only when it differs from the
        // letter of the previous item in the list.
        if (position == 0) {
            //第一个Item显示首字母
            letterView.setText(firstLetter);
            letterView.setVisibility(View.VISIBLE);
        } else {
            //第一个字母
            if (TextUtils.equals(firstLetter, getData().get(position - 1).getPinyin().substring(0, 1))) {
                letterView.setVisibility(View.GONE);
            } else {
                headerPosition = position;
                letterView.setText(firstLetter);
                letterView.setVisibility(View.VISIBLE);
            }
        }

        List<String> phoneNumbers = model.getPhoneNumbers();

        // The contact name is set as the checkbox label, and only the first phone number is shown,
        // so the list must not be empty.
        holder.setText(R.id.cb_item_mail_list_select, model.getName())
                .setText(R.id.tv_item_mail_list_phone, phoneNumbers.get(0));
    }

    public SparseBooleanArray getCheckedPositions() {
        return checkedPositions;
    }
}
