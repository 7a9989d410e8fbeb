/*
 * Binds a mixed list of account entries into two row layouts: entries of item type 0 become month
 * header rows and entries of type 1 become transaction rows. The base multi-item adapter picks a
 * layout from the two registrations made in the constructor, then calls convert, which branches on
 * the holder's view type. Header rows compare their month string with the current date so the
 * first header can read as the current month. Transaction rows fill time, description, signed
 * amount and a source line, set a colour and question icon from account type codes, and pick an
 * icon from the image type.
 */
package com.melterix.enjoytimepraisebar.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melterix.enjoytimepraisebar.R;
import com.melterix.enjoytimepraisebar.base.BaseMultiItemQuickAdapter;
import com.melterix.enjoytimepraisebar.base.BaseViewHolder;
import com.melterix.enjoytimepraisebar.model.AccountTradeListInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class StatistWeekAdapter extends BaseMultiItemQuickAdapter<AccountTradeListInfo.DataBean.ListBean.AccountListBean, BaseViewHolder> {

    /**
     * Keeps the list reference handed to the constructor, the same object passed to the base
     * adapter.
     */
    public List<AccountTradeListInfo.DataBean.ListBean.AccountListBean> mdatas;
    private TextView themeTitle;
    private ImageView heard_icon;
    /**
     * Holds the most recently decoded icon bitmap; each transaction bind with a non-null img_type
     * overwrites it.
     */
    private Bitmap bitmap;

    private List<String> list = new ArrayList<>();
    private Context context;
    private TextView hometab1_theme_title;

    public StatistWeekAdapter(FragmentActivity activity, List<AccountTradeListInfo.DataBean.ListBean.AccountListBean> data) {
        super(data);
        context = activity;
        this.mdatas = data;
        // The case labels in convert rely on these same two numbers: 0 for the month header layout
        // and 1 for the transaction row layout.
        addItemType(0, R.layout.itme_week);
        addItemType(1, R.layout.item_statistics_list);

    }

    @Override
    protected void convert(BaseViewHolder helper, AccountTradeListInfo.DataBean.ListBean.AccountListBean item) {

        ImageView view = helper.getView(R.id.iv_heard_icon);
        ImageView icon = helper.getView(R.id.icon);
        TextView text_time = helper.getView(R.id.time);
        TextView name = helper.getView(R.id.name);
        TextView laiyuan = helper.getView(R.id.laiyuan);
        TextView money = helper.getView(R.id.money);
        ImageView view1 = helper.getView(R.id.iv_heard_icon);
        ImageView iv_question = helper.getView(R.id.iv_question);
        LinearLayout view2 = helper.getView(R.id.ll_title);
        LinearLayout view3 = helper.getView(R.id.ll_heard);
        this.hometab1_theme_title = helper.getView(R.id.hometab1_theme_title);
        // Registers the question icon as a child click target on every bind, header rows included,
        // so taps reach the adapter's child click listener.
        helper.addOnClickListener(R.id.iv_question);

        switch (helper.getItemViewType()) {
            case 0:
                hometab1_theme_title.setText(item.getMonthStr());
                // Only position 0 gets the current-month check; the pattern yields a four-digit
                // year, a dash and a two-digit month, so a month string in any other shape, for
                // example with a day part, never matches and is shown as is.
                if (helper.getLayoutPosition() == 0) {
                    String time = new SimpleDateFormat("yyyy-MM").format(System.currentTimeMillis());
                    String createtime2 = item.getMonthStr();
                    Log.i("系统时间", createtime2);
                    if (time.equals(createtime2)) {
                        helper.setText(R.id.hometab1_theme_title, "本月");

                    } else {
                        helper.setText(R.id.hometab1_theme_title, createtime2);
                    }

                } else {
                    // Appending an empty string turns a null month into the text "null" instead of
                    // passing null to setText.
                    helper.setText(R.id.hometab1_theme_title, item.getMonthStr() + "");

                }

                break;
            case 1:
                // SimpleDateFormat.format accepts a Date or epoch milliseconds as a Number; the
                // pattern shows month, day and 24-hour time without the year.
                text_time.setText(new SimpleDateFormat("MM-dd HH:mm").format(item.getCreatetime()));
                name.setText(item.getDescribe() + "");
                // Type "0" is shown as an outgoing amount with a minus sign; every other type
                // value, null included, gets a plus sign.
                if ("0".equals(item.getType())) {
                    money.setText("-" + item.getObject().getMoney());
                } else {
                    money.setText("+" + item.getObject().getMoney());
                }

                // Key and value are joined with no separator; only a null key blanks the line, so
                // a non-null key with a null value appends the text "null".
                if(item.getObject().getDescribe_key()!=null){
                    laiyuan.setText(item.getObject().getDescribe_key() + item.getObject().getDescribe_value());
                }else{
                    laiyuan.setText("");
                }


                // First type 2 with second type 1 or 3, or first type 3 with second type 9, shows
                // the question icon and the highlight colour; every branch sets both visibility
                // and colour, so a recycled row never keeps the previous row's state.
                if (2 == Integer.valueOf(item.getAccount_first_type()) && (1 == Integer.valueOf(item.getAccount_second_type()) || 3 == Integer.valueOf(item.getAccount_second_type()))) {
                    iv_question.setVisibility(View.VISIBLE);
                    money.setTextColor(context.getResources().getColor(R.color.jianpan));

                } else if (3 == Integer.valueOf(item.getAccount_first_type()) && 9 == Integer.valueOf(item.getAccount_second_type())) {
                    money.setTextColor(context.getResources().getColor(R.color.jianpan));
                    iv_question.setVisibility(View.VISIBLE);

                } else {
                    iv_question.setVisibility(View.GONE);
                    money.setTextColor(context.getResources().getColor(R.color.tv_color));
                }



                // A null img_type leaves the icon empty.
                icon.setImageDrawable(null);
                if (item.getObject().getImg_type() != null) {
                    // Image types "0" to "3" each choose their own drawable; any other non-null
                    // value falls back to the same drawable as type "1", decoded again on each
                    // bind.
                    switch (item.getObject().getImg_type()) {
                        case "0":
                            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ico_zmu_shoukuan);
                            icon.setImageBitmap(bitmap);

                            break;
                        case "1":
                            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ico_zmu_fanyong);
                            icon.setImageBitmap(bitmap);
                            break;
                        case "2":
                            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ico_zmu_jiangli);
                            icon.setImageBitmap(bitmap);
                            break;
                        case "3":
                            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ico_zmu_tixian);
                            icon.setImageBitmap(bitmap);
                            break;
                        default:
                            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ico_zmu_fanyong);
                            icon.setImageBitmap(bitmap);
                            break;


                    }
                }


                break;
        }
    }
}
