/*
 * Looks up a user by username in the app's contact list and shows that user's avatar and name text
 * in the given views. getUserInfo falls back to a new User built from the username when the
 * contact list has no entry, then sets the nick to the username. setUserAvatar takes that result
 * and loads the avatar with Picasso.
 */
package com.veltazo.app.utils;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.veltazo.app.R;
import com.veltazo.app.application.MyApp;
import com.veltazo.app.domain.User;

public class UserUtils2 {
    String imgurl;
    MyApp ap = new MyApp();
    String SERVER_NearByUserInfo = ap.SERVER_NearByUserInfo;


    /**
     * 根据username获取相应user，由于demo没有真实的用户数据，这里给的模拟数据；
     *
     * @param username
     * @return
     */
    public User getUserInfo(String username) {
        User user = MyApp.getInstance().getContactList().get(username);
        if (user == null) {
            user = new User(username);
        }

        if (user != null) {
            //demo没有这些数据，临时填充
            user.setNick(username);
        }
        return user;
    }

    /**
     * 设置用户头像
     *
     * @param username
     */
    public void setUserAvatar(final Context context, String username, final ImageView imageView, final TextView tv) {
        User user = getUserInfo(username);
        if (user != null) {
            // The default avatar shows until the image arrives; the text comes from getnicheng,
            // not from the nick set in getUserInfo.
            Picasso.with(context).load(user.getimgurl()).placeholder(R.drawable.default_avatar).into(imageView);
            tv.setText(user.getnicheng());
        } else {
            Picasso.with(context).load(R.drawable.default_avatar).into(imageView);
            tv.setText("好友");
        }
    }


}
