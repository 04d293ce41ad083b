/*
 * Builds drawer menu rows from DrawerMenuItem objects, showing the item name and an icon. The icon
 * comes from one of two places. If image is a valid URL, Picasso loads it; otherwise it is looked
 * up as a drawable in the app package. Rows with an empty image hide the icon entirely.
 */
package com.peldatix.oroscopo.it.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.peldatix.oroscopo.it.Model.DrawerMenuItem;
import com.peldatix.oroscopo.it.R;
import com.peldatix.oroscopo.it.Vendor.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MenuItemAdapter extends ArrayAdapter<DrawerMenuItem> {

    public MenuItemAdapter(Context context, int textViewResourceId, List objects) {
        super(context, textViewResourceId, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View mView = mInflater.inflate(R.layout.menu_item_row, null);

        TextView name = (TextView) mView.findViewById(R.id.textItemView);
        RoundedImageView imgItem = (RoundedImageView) mView.findViewById(R.id.imageItemView);

        DrawerMenuItem c = getItem(position);

        name.setText(c.name);
        // Here image is read as a drawable name. For example, the zodiac entries pass "ariete",
        // which resolves to the ariete drawable. getIdentifier yields 0 when no drawable by that
        // name exists.
        if ( !URLUtil.isValidUrl(c.image) ) {
                // is local
            int id_resource_icon = getContext().getResources().getIdentifier(c.image, "drawable", "com.peldatix.oroscopo.it");
            imgItem.setImageResource(id_resource_icon);
        }else{
            try{
                Picasso.with(getContext()).load(c.image).resize(100, 100).centerCrop().into(imgItem);
            }catch(Exception e){
                Log.e("PICASSO",e.toString());
            }
        }
        // An empty image string reaches the local branch with identifier 0, and this check then
        // removes the icon from the layout. Every entry from getOroscopiList takes this path.
        if("".equals(c.image)){
            imgItem.setVisibility(View.GONE);
        }
        Log.e("ecco",c.name);

        return mView;

    }
}
