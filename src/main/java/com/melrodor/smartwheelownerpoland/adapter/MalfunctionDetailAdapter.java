/*
 * Shows one malfunction record per row: plate, driver, time, company, type, remark and up to six
 * photos. setData swaps in the list, and getView reuses rows through a Holder. On each bind,
 * getView clears all six photo slots and then fills them in order from the comma-separated picture
 * list, storing each full URL as that slot's tag. Tapping a slot reads the tag and opens
 * ImageBrowseActivity with it under the "Url" extra, so the tag is the only link between what is
 * shown and what is opened.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.ImageBrowseActivity;
import com.melrodor.smartwheelownerpoland.model.MalfunctionDetail;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;

public class MalfunctionDetailAdapter extends BaseAdapter {

    class Holder {
        private TextView tv_vehicle_number;
        private TextView tv_driver;
        private TextView tv_malfunction_time;
        private TextView tv_company;
        private TextView tv_malfunction_type;
        private TextView tv_remark;
        private ImageView iv_first_image;
        private ImageView iv_second_image;
        private ImageView iv_third_image;
        private ImageView iv_forth_image;
        private ImageView iv_fifth_image;
        private ImageView iv_sixth_image;
    }

    private Context context;

    /**
     * Private, and replaced wholesale by setData. The adapter reads the caller's list directly, so
     * a null argument would make getCount throw.
     */
    private ArrayList<MalfunctionDetail> malfunctionDetails = new ArrayList<MalfunctionDetail>();

    public MalfunctionDetailAdapter(Context context) {
        this.context = context;
        imageLoader = ImageLoader.getInstance();
    }

    /**
     * notifyDataSetChanged makes every visible row rebind, which re-runs the slot clearing and URL
     * loading in getView.
     */
    public void setData(ArrayList<MalfunctionDetail> malfunctionDetails) {
        this.malfunctionDetails = malfunctionDetails;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return malfunctionDetails.size();
    }

    @Override
    public Object getItem(int position) {
        return malfunctionDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The shared ImageLoader singleton, set in the constructor. Every photo slot is loaded and
     * cleared through it.
     */
    protected ImageLoader imageLoader;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if(convertView == null){
            holder = new Holder();
            convertView = View.inflate(context, R.layout.adapter_malfunction_detail, null);
            holder.tv_vehicle_number = (TextView) convertView.findViewById(R.id.tv_vehicle_number);
            holder.tv_driver = (TextView) convertView.findViewById(R.id.tv_driver);
            holder.tv_malfunction_time = (TextView) convertView.findViewById(R.id.tv_malfunction_time);
            holder.tv_company = (TextView) convertView.findViewById(R.id.tv_company);
            holder.tv_malfunction_type = (TextView) convertView.findViewById(R.id.tv_malfunction_type);
            holder.tv_remark = (TextView) convertView.findViewById(R.id.tv_remark);
            holder.iv_first_image = (ImageView) convertView.findViewById(R.id.iv_first_image);
            holder.iv_second_image = (ImageView) convertView.findViewById(R.id.iv_second_image);
            holder.iv_third_image = (ImageView) convertView.findViewById(R.id.iv_third_image);
            holder.iv_forth_image = (ImageView) convertView.findViewById(R.id.iv_forth_image);
            holder.iv_fifth_image = (ImageView) convertView.findViewById(R.id.iv_fifth_image);
            holder.iv_sixth_image = (ImageView) convertView.findViewById(R.id.iv_sixth_image);
            convertView.setTag(holder);
        }else{
            holder = (Holder) convertView.getTag();
        }

        // 处理 数据
        MalfunctionDetail malfunctionDetail = (MalfunctionDetail) getItem(position);
        // The text fields are set straight from the record with no formatting, so accidentTime is
        // shown exactly as received.
        holder.tv_vehicle_number.setText(malfunctionDetail.lpn);
        holder.tv_driver.setText(malfunctionDetail.driverName);
        holder.tv_malfunction_time.setText(malfunctionDetail.accidentTime);
        holder.tv_company.setText(malfunctionDetail.company);
        holder.tv_malfunction_type.setText(malfunctionDetail.accidentTypeName);
        holder.tv_remark.setText(malfunctionDetail.remark);

        // Clear every slot first so a recycled row keeps no photo or URL from its previous record.
        for (ImageView imageView : new ImageView[]{holder.iv_first_image, holder.iv_second_image,
                holder.iv_third_image, holder.iv_forth_image, holder.iv_fifth_image, holder.iv_sixth_image}) {
            imageLoader.displayImage(null, imageView);
            imageView.setTag(null);
        }

        // 待优化
        if(!StringUtil.isEmpty(malfunctionDetail.pictureUrls)){
            // split drops trailing empty pieces but keeps inner ones, so "a.jpg,,b.jpg" gives
            // three entries and the second slot gets the host alone. Each piece is prefixed with
            // host as is, with no separator check.
            String[] imageUrls = malfunctionDetail.pictureUrls.split(",");
            ArrayList<String> imageUrlList = new ArrayList<String>(Arrays.asList(imageUrls));
            // Index i picks the slot. With "a.jpg,b.jpg", slots one and two get host + "a.jpg" and
            // host + "b.jpg", and slots three to six stay cleared with a null tag. The switch has
            // no case past 5, so a seventh or later URL is built but never shown.
            for (int i = 0; i < imageUrlList.size(); i++) {
                String url = imageUrlList.get(i);
                url = malfunctionDetail.host + url;
                imageUrlList.set(i, url);
                switch (i) {
                    case 0:
                        imageLoader.displayImage(url, holder.iv_first_image);
                        // The tag must be the same URL that was displayed, because the click
                        // listener below opens whatever the tag holds.
                        holder.iv_first_image.setTag(url);
                        break;

                    case 1:
                        imageLoader.displayImage(url, holder.iv_second_image);
                        holder.iv_second_image.setTag(url);
                        break;

                    case 2:
                        imageLoader.displayImage(url, holder.iv_third_image);
                        holder.iv_third_image.setTag(url);
                        break;

                    case 3:
                        imageLoader.displayImage(url, holder.iv_forth_image);
                        holder.iv_forth_image.setTag(url);
                        break;

                    case 4:
                        imageLoader.displayImage(url, holder.iv_fifth_image);
                        holder.iv_fifth_image.setTag(url);
                        break;

                    case 5:
                        imageLoader.displayImage(url, holder.iv_sixth_image);
                        holder.iv_sixth_image.setTag(url);
                        break;
                }
            }
        }

        // Listeners are replaced on every bind and read the tag at click time, so they follow the
        // row's current record. A slot left empty still has a listener and starts the browser with
        // a null "Url" extra.
        holder.iv_first_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = (String) v.getTag();
                // No new-task flag is added, so this relies on the adapter's Context being an
                // Activity.
                Intent intent = new Intent(context, ImageBrowseActivity.class);
                intent.putExtra("Url", url);
                context.startActivity(intent);
            }
        });

        // Same handling as the first slot; the six listeners differ only in which ImageView they
        // are set on.
        holder.iv_second_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = (String) v.getTag();
                Intent intent = new Intent(context, ImageBrowseActivity.class);
                intent.putExtra("Url", url);
                context.startActivity(intent);
            }
        });

        holder.iv_third_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = (String) v.getTag();
                Intent intent = new Intent(context, ImageBrowseActivity.class);
                intent.putExtra("Url", url);
                context.startActivity(intent);
            }
        });

        holder.iv_forth_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = (String) v.getTag();
                Intent intent = new Intent(context, ImageBrowseActivity.class);
                intent.putExtra("Url", url);
                context.startActivity(intent);
            }
        });

        holder.iv_fifth_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = (String) v.getTag();
                Intent intent = new Intent(context, ImageBrowseActivity.class);
                intent.putExtra("Url", url);
                context.startActivity(intent);
            }
        });

        holder.iv_sixth_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = (String) v.getTag();
                Intent intent = new Intent(context, ImageBrowseActivity.class);
                intent.putExtra("Url", url);
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
