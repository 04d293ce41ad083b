/*
 * Builds one list row per Contatto, showing the username beside a round avatar that Picasso
 * fetches from the site. A fresh row layout is inflated on every getView call, and the row's
 * position selects the Contatto through the adapter's backing list.
 */
package com.peldatix.oroscopo.it.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.peldatix.oroscopo.it.Model.Contatto;
import com.peldatix.oroscopo.it.R;
import com.peldatix.oroscopo.it.Vendor.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FriendAdapter extends ArrayAdapter<Contatto> {

    public FriendAdapter(Context context, int textViewResourceId, List objects) {
        super(context, textViewResourceId, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View mView = mInflater.inflate(R.layout.oroscopofriends_row, null);

        TextView name = (TextView) mView.findViewById(R.id.textViewList);
        RoundedImageView image_avatar = (RoundedImageView) mView.findViewById(R.id.imageView);

        Contatto c = getItem(position);
        // getAvatar is taken as a path relative to the site root, for example "img/a.png" becomes
        // the base address plus "img/a.png". Picasso then resizes the image to 100 by 100 pixels
        // and centre-crops it into the avatar view.
        String avatarUrl = "http://www.zodiac-site.example/" +c.getAvatar();
        Picasso.with(getContext()).load(avatarUrl).resize(100,100).centerCrop().into(image_avatar);

        name.setText(c.getUsername());

        return mView;

    }
}
