/*
 * Builds a settings-style row from R.layout.item_layout with a left icon, name, content area,
 * right icon, extra text and bottom line. The content is either a read-only TextView or an
 * EditText, chosen by contentType. The constructor inflates and looks up the children first, then
 * applies styled attributes through the same public setters callers use. contentType, read from
 * attributes, decides which content view is shown and which one getContentView and getText use.
 * Most setters ignore null, empty, non-positive or -1 values and keep the current state; many
 * return the affected child for further changes.
 */
package com.fensaza.park.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.widget.Space;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fensaza.park.R;

public class ItemLayout extends FrameLayout {

  private EditText editContent;

  /**
   * 右边的额外文字
   */
  private TextView rightExtraView;

  private View bottomLine;

  private Space normalSpace;

  private ImageView rightIcon;

  private TextView contentView;

  private FrameLayout contentContainer;

  private ImageView leftIcon;

  private TextView nameView;

  /**
   * 1 selects the TextView, 2 the EditText; any other value leaves the layout's default visibility
   * and makes getText return an empty string.
   */
  private int contentType;

  public ItemLayout(Context context) {
    this(context, null);
  }

  public ItemLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Children must be looked up before attributes are applied, since every setter used there
    // dereferences them.
    initViews();
    applyAttributes(attrs, defStyleAttr);
  }

  private void applyAttributes(AttributeSet attrs, int defStyleAttr) {
    TypedArray ta = getContext().obtainStyledAttributes(attrs,
        R.styleable.ItemLayout, defStyleAttr, 0);
    String nameText
        = ta.getString(10);
    int nameStyle
        = ta.getInt(12, 0);
    ColorStateList nameTextColor
        = ta.getColorStateList(11);
    Drawable leftDrawable
        = ta.getDrawable(7);
    // -1 marks a size that was not given; setLeftIconSize then keeps that dimension from the
    // layout.
    int width
        = ta.getDimensionPixelSize(9, -1);
    int height
        = ta.getDimensionPixelSize(8, -1);
    Drawable rightDrawable
        = ta.getDrawable(15);
    String rightExtraText
        = ta.getString(13);
    ColorStateList extraColor
        = ta.getColorStateList(14);
    contentType
        = ta.getInt(3, 0);
    int contentGravity
        = ta.getInt(1, 0);
    String contentText
        = ta.getString(4);
    String hint
        = ta.getString(2);
    int paddingLeft
        = ta.getDimensionPixelSize(17, -1);
    ColorStateList contentTextColor
        = ta.getColorStateList(5);
    // The pixel size is widened to float; -1 stays the not-given marker checked below.
    float textSize
        = ta.getDimensionPixelSize(6, -1);
    // 0 shows the bottom line, 1 makes it invisible, 2 removes it from layout.
    int bottomLineVisibility
        = ta.getInt(0, 0);
    Drawable contentContainerBackground
        = ta.getDrawable(16);
    int space
        = ta.getDimensionPixelSize(18, 0);
    int spaceLeft
        = ta.getDimensionPixelSize(20, 0);
    int spaceTop
        = ta.getDimensionPixelSize(22, 0);
    int spaceRight
        = ta.getDimensionPixelSize(21, 0);
    int spaceBottom
        = ta.getDimensionPixelSize(19, 0);
    ta.recycle();

    setLeftIcon(leftDrawable);
    setNameText(nameText);
    setNameColor(nameTextColor);
    if (1 == nameStyle) {
      setNameBold();
    }
    setLeftIconSize(width, height);
    setRightIcon2(rightDrawable);
    setRightExtraText(rightExtraText);
    setRightExtraColor(extraColor);
    // The attribute text goes only to the TextView, not the EditText.
    contentView.setText(contentText);
    if (-1.0f != textSize) {
      setContentTextSize(textSize);
    }
    if (-1 != paddingLeft) {
      setContentPaddingLeft(paddingLeft);
    }
    if (contentTextColor != null) {
      setContentColor(contentTextColor);
    }
    bottomLine.setVisibility(2 == bottomLineVisibility ? View.GONE :
        1 == bottomLineVisibility ? View.INVISIBLE : View.VISIBLE);
    if (contentContainerBackground != null) {
      contentContainer.setBackground(contentContainerBackground);
    }
    // Padding is applied before setSpace, so a nonzero uniform space replaces all four side
    // paddings.
    setContentPadding(spaceLeft, spaceTop, spaceRight, spaceBottom);
    setSpace(space);
    // The editable mode hides the right icon and normalSpace even if a right drawable was set
    // above; gravity value 1 start-aligns the content, other values keep the layout's gravity.
    if (contentType == 2) {
      editContent.setVisibility(View.VISIBLE);
      rightIcon.setVisibility(View.GONE);
      normalSpace.setVisibility(View.GONE);
      if (1 == contentGravity) {
        editContent.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
      }
      editContent.setHint(hint);
    } else if (contentType == 1) {
      contentView.setHint(hint);
      contentView.setVisibility(View.VISIBLE);
      normalSpace.setVisibility(View.GONE);
      if (1 == contentGravity) {
        contentView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
      }
    }

  }

  private void initViews() {
    // Inflating with this as root attaches the layout's views directly under this FrameLayout.
    LayoutInflater.from(getContext())
        .inflate(R.layout.item_layout, this);
    contentContainer = findViewById(R.id.fl_item_layout);
    nameView = findViewById(R.id.tv_item_layout_name);
    leftIcon = findViewById(R.id.iv_item_layout_icon);
    contentView = findViewById(R.id.tv_item_layout_content);
    editContent = findViewById(R.id.edt_item_layout_content);
    bottomLine = findViewById(R.id.v_item_layout_bottom_line);
    normalSpace = findViewById(R.id.space_item_layout_normal);
    rightIcon = findViewById(R.id.iv_item_layout_right_icon);
    rightExtraView = findViewById(R.id.tv_item_layout_right_extra);
  }

  public ImageView setLeftIconSize(int width, int height) {
    if (-1 != width || -1 != height) {
      // The cast needs the icon's parent in item_layout to be a LinearLayout; -1 keeps a dimension
      // unchanged.
      LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) leftIcon.getLayoutParams();
      if (-1 != width) {
        lp.width = width;
      }
      if (-1 != height) {
        lp.height = height;
      }
      leftIcon.setLayoutParams(lp);
    }
    return leftIcon;
  }

  public ImageView setLeftIcon(Drawable drawable) {
    // Null leaves the current image and visibility untouched rather than hiding the icon.
    if (drawable != null) {
      leftIcon.setImageDrawable(drawable);
      leftIcon.setVisibility(VISIBLE);
    }
    return leftIcon;
  }

  public TextView setNameBold() {
    nameView.getPaint().setFakeBoldText(true);
    nameView.getPaint().setFlags(nameView.getPaint().getFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
    return nameView;
  }

  public TextView setNameText(int resId) {
    if (resId > -1) {
      nameView.setText(resId);
    }
    return nameView;
  }

  public TextView setNameColor(ColorStateList color) {
    if (color != null) {
      nameView.setTextColor(color);
    }
    return nameView;
  }

  public TextView setNameText(String text) {
    // Null or empty text is ignored, so the name cannot be cleared through this method.
    if (!TextUtils.isEmpty(text)) {
      nameView.setText(text);
    }
    return nameView;
  }

  public void setContentPadding(int left, int top, int right, int bottom) {
    contentContainer.setPadding(left, top, right, bottom);
  }


  /**
   * 右侧图标
   */
  public ImageView setRightIcon2(Drawable drawable) {
    // Unlike setLeftIcon, null hides this icon.
    if (drawable != null) {
      rightIcon.setVisibility(VISIBLE);
      rightIcon.setImageDrawable(drawable);
    } else {
      rightIcon.setVisibility(GONE);
    }
    return rightIcon;
  }

  public TextView setRightExtraColor(int color) {
    // The int overloads take a color resource id, resolved here; values of zero or less are
    // ignored.
    if (color > 0) {
      rightExtraView.setTextColor(getContext().getResources().getColor(color));
    }
    return rightExtraView;
  }

  public TextView setRightExtraColor(ColorStateList color) {
    if (color != null) {
      rightExtraView.setTextColor(color);
    }
    return rightExtraView;
  }

  public TextView setRightExtraText(String text) {
    // Empty text leaves both text and visibility as they were.
    if (!TextUtils.isEmpty(text)) {
      rightExtraView.setText(text);
      rightExtraView.setVisibility(VISIBLE);
    }
    return rightExtraView;
  }

  public TextView getContentView() {
    // Only mode 2 returns the EditText; every other mode returns the TextView.
    return (2 == contentType) ? editContent : contentView;
  }

  public String getText() {
    // Trimmed text of the active mode's view, or an empty string for other modes.
    return (1 == contentType) ?
        contentView.getText().toString().trim() :
        (2 == contentType ? editContent.getText().toString().trim() : "");
  }

  /**
   * 设置内容文字颜色
   */
  public void setContentColor(int color) {
    if (color > 0) {
      editContent.setTextColor(getContext().getResources().getColor(color));
      contentView.setTextColor(getContext().getResources().getColor(color));
    }
  }

  /**
   * 设置内容文字颜色
   */
  public void setContentColor(ColorStateList color) {
    if (color != null) {
      editContent.setTextColor(color);
      contentView.setTextColor(color);
    }
  }

  public void setContentPaddingLeft(int padding) {
    // Only the left padding changes; the other three are read back from each view.
    editContent.setPadding(padding, editContent.getPaddingTop(),
        editContent.getPaddingRight(), editContent.getPaddingBottom());
    contentView.setPadding(padding, contentView.getPaddingTop(),
        contentView.getPaddingRight(), contentView.getPaddingBottom());
  }

  /**
   * Both content views receive the text whichever mode is active; the EditText cursor moves to the
   * end.
   */
  public void setContentText(String text) {
    editContent.setText(text);
    if (!TextUtils.isEmpty(text)) {
      editContent.setSelection(text.length());
    }
    contentView.setText(text);
  }

  /**
   * 设置内容文字大小
   */
  public void setContentTextSize(float size) {
    // Pixel units match the dimension pixel size read from attributes.
    editContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
  }

  public void setRightIcon(@DrawableRes int res) {
    // A resource id of zero or less hides the icon.
    if (res > 0) {
      rightIcon.setVisibility(VISIBLE);
      rightIcon.setImageResource(res);
    } else {
      rightIcon.setVisibility(GONE);
    }
  }

  public void setSpace(int space) {
    // Zero leaves the container padding as it is.
    if (space != 0) {
      setContentPadding(space, space, space, space);
    }
  }
}
