/*
 * Binds a list of saved accounts to list rows for LoginActivity. Each row shows the user name, a
 * tap on the row hands that UserModel back to the activity, and the delete button asks for
 * confirmation before removing the account. The adapter keeps the caller's list by reference, so
 * removals, notifyUserDataChange and releaseUserAdapter all change that same list. A deletion
 * saves the shortened list through ParamUtil, tells the activity which name was removed, and asks
 * it to hide the list once the list is empty.
 */
package com.valtavo.msdk.ui;

import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixtano.util.common.SOCommonUtil;
import com.valtavo.msdk.custom.view.XiPuDialog;
import com.valtavo.msdk.model.UserModel;
import com.valtavo.msdk.util.ParamUtil;

import java.util.List;

/**
 *  账户列表适配器
 *
 * */
public class UserAdapter extends BaseAdapter {
    private LoginActivity mContext; //上下文对象
    private LayoutInflater layoutInflater; //布局加载器
    private List<UserModel> mUsers;

    public UserAdapter(LoginActivity context, List<UserModel> users){
        super();
        this.mContext = context;
        this.mUsers = users;
        // The constructor reads users.size(), so a null list fails here.
        Log.e("XiPuSDK_TAG", "UserAdapter size" + mUsers.size());
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {        //返回项目数量
        return mUsers.size();
    }

    @Override
    public Object getItem(int position) {        //返回每一个位置的对象
        return mUsers.get(position);
    }

    @Override
    public long getItemId(int position) {        //返回每一个数据项在当前位置的ID
        // Row position doubles as the id, so an id shifts when an earlier row is deleted.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        UserListHolder holder;
        if (view == null) { //没有可复用的视图时新建
            // The layout id is looked up by name at runtime. Each new row gets one holder, stored
            // as the view tag, and that holder wires the row's delete button once.
            view = layoutInflater.inflate(SOCommonUtil.getRes4Lay(mContext, "xp_user_listitem"), null);
            holder = new UserListHolder(view, position);
            view.setTag(holder);
        } else {
            holder = (UserListHolder) view.getTag();
            // A recycled row keeps the holder from its first use, so the position must be
            // refreshed; otherwise its delete button would remove the row it was first bound to.
            holder.mPosition = position;
        }

        // 把数组中保存的数据把布局的属性填充
        final UserModel userModel = mUsers.get(position);
        holder.mXpTv_userlist_name.setText(userModel.getUsername());
        //给主布局设置点击事件
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.accountListItemClick(userModel);
            }
        });
        return view;
    }

    /**
     *  在修改数据时, 刷新ListView UI
     *  **/
    public void notifyUserDataChange(List<UserModel> newUsers) {
        // notifyUserDataChange clears the shared list first, so passing this same list as newUsers
        // ends up empty.
        if (mUsers.size() > 0) {
            mUsers.clear();
        }
        // A null or empty newUsers leaves the list empty before the refresh.
        if (null != newUsers && newUsers.size() > 0) {
            mUsers.addAll(newUsers);
        }
        notifyDataSetChanged();
    }

    /**
     *  释放资源
     *  **/
    public void releaseUserAdapter() {
        if (null != mContext) {
            mContext = null;
        }
        if (null != layoutInflater) {
            layoutInflater = null;
        }
        // Clearing here also empties the list the caller passed in, since the adapter holds that
        // same object.
        if (null != mUsers) {
            if (mUsers.size() > 0) {
                mUsers.clear();
            }
            mUsers = null;
        }
    }
//    定义一个内部类缓存listitem布局中的控件
    public class UserListHolder {
//        listitem布局控件变量
        public TextView mXpTv_userlist_name;
        public ImageButton mXpIb_userlist_del;
        /**
         * getView updates this on each bind, and the delete confirmation reads it to pick the
         * entry to remove.
         */
        private int mPosition;

        public UserListHolder(View view, int position) {
            this.mPosition = position;
            //listitem 布局控件
            mXpTv_userlist_name = (TextView) view
                    .findViewById(SOCommonUtil.getRes4Id(mContext,
                            "xp_tv_userlist_name"));
            mXpIb_userlist_del = (ImageButton) view
                    .findViewById(SOCommonUtil.getRes4Id(mContext,
                            "xp_ib_userlist_del"));
            mXpIb_userlist_del
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //弹出对话框
                            XiPuDialog.Builder builder = new XiPuDialog.Builder(mContext);
                            builder.setMessage(SOCommonUtil.S(mContext, "xp_is_delete"))
                                    .setConfirm(SOCommonUtil.S(mContext,
                                            "xp_delete"))
                                    .setCancel(SOCommonUtil.S(mContext, "xp_cancel"));

                            builder.setPositiveButton(new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Removal uses mPosition at the moment of confirmation.
                                    // Example: with three users, deleting the row bound at
                                    // position 1 moves the former third user to index 1, and the
                                    // saved list then has two entries.
                                    mUsers.remove(mPosition);
                                    ParamUtil.setUserModelList(mContext, mUsers);
                                    //删除User后刷新适配器数据
                                    notifyDataSetChanged();
                                    //执行删除用户的操作
                                    mContext.deleteUser(mXpTv_userlist_name.getText().toString());
                                    // When the last account is removed, the activity hides the
                                    // list.
                                    if (mUsers.isEmpty()) {
                                        mContext.hideUserListView();
                                    }
                                    dialog.dismiss();
                                }
                            });
                            builder.setNegativeButton(new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();

                        }
                    });
        }
    }
}
