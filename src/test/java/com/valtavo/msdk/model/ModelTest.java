/*
 * Round-trips SDK model objects the way the app stores or passes them. UserModel goes through
 * fastjson serialization of a list, AnnouncementModel inside a Bundle written to a Parcel, and
 * RequestModel through its own Parcelable CREATOR.
 */
package com.valtavo.msdk.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ModelTest {

    @Test
    public void userEntityKeepsItsFlagsThroughSaveAndLoad() {
        // The JSON mixes boolean flags with string-valued fields. All of them, plus the username
        // set after parsing, must survive writing the list and parsing it back.
        UserModel user = JSON.parseObject("{\"accesstoken\":\"t1\",\"openid\":\"o1\",\"times\":\"99\","
                + "\"is_newuser\":true,\"is_report\":true,\"is_ysdk_report\":\"1\"}", UserModel.class);
        user.setUsername("u1");
        List<UserModel> back = JSON.parseArray(JSON.toJSONString(Collections.singletonList(user)), UserModel.class);
        UserModel read = back.get(0);
        assertTrue(read.is_newuser() && read.is_report());
        assertEquals("t1 o1 99 1 u1", read.getAccesstoken() + " " + read.getOpenid() + " " + read.getTimes()
                + " " + read.getIs_ysdk_report() + " " + read.getUsername());
    }

    @Test
    public void announcementReachesTheNotifyScreenThroughAParcel() {
        AnnouncementModel model = new AnnouncementModel();
        model.setTitle("A");
        model.setImage("https://img/x.png");
        model.setType("1");
        model.setCan_close("0");
        Bundle bundle = new Bundle();
        bundle.putParcelable("announcement_model", model);
        Parcel parcel = Parcel.obtain();
        bundle.writeToParcel(parcel, 0);
        // The parcel must be rewound to position 0, or reading would start at the end of the
        // written data.
        parcel.setDataPosition(0);
        // The model's class loader is passed so the Bundle can rebuild the AnnouncementModel
        // entry.
        Bundle read = parcel.readBundle(AnnouncementModel.class.getClassLoader());
        AnnouncementModel back = read.getParcelable("announcement_model");
        // Width is never set yet reads back as 200, so the model supplies that default.
        assertEquals("A https://img/x.png 1 0 200", back.getTitle() + " " + back.getImage() + " "
                + back.getType() + " " + back.getCan_close() + " " + back.getWidth());
    }

    @Test
    public void queuedRequestKeepsItsParametersThroughAParcel() {
        HashMap<String, String> params = new HashMap<>();
        params.put("role_name", "龙王");
        Parcel parcel = Parcel.obtain();
        // The constructor takes the URL, params, tag, times 42 and count 1, which the assertion
        // reads back as URL, tag, times, count, params.
        new RequestModel("https://api.sdkhost.example/v1/user/role_login", params, "loginrole", 42, 1).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        RequestModel back = RequestModel.CREATOR.createFromParcel(parcel);
        assertEquals("https://api.sdkhost.example/v1/user/role_login loginrole 42 1 {role_name=龙王}", back.getUrl() + " "
                + back.getTag() + " " + back.getTimes() + " " + back.getCount() + " " + back.getParams());
    }
}
