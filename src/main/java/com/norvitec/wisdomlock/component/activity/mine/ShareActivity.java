/*
 * Shows a QR code pointing at a share page on the web server and lets the user either send it as
 * an image to another app or save it to storage. onCreate builds the bitmap once, displays it and
 * writes a copy to a file. Sharing reuses that file, while saving writes a fresh copy from the
 * bitmap after a storage permission check. Both actions arrive through click, which the view
 * binder wires to the two text views.
 */
package com.norvitec.wisdomlock.component.activity.mine;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lcusky.tswj.R;
import com.release.alert.Alert;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.utils.CheckPermission;
import com.norvitec.wisdomlock.utils.ImageUtil;
import com.norvitec.wisdomlock.utils.LogUtil;
import com.norvitec.wisdomlock.utils.PlatformUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;
import com.norvitec.wisdomlock.utils.ZxingUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class ShareActivity extends BaseActivity {

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.share_tv)
    TextView shareTv;
    @BindView(R.id.save_tv)
    TextView saveTv;
    @BindView(R.id.bottom_ll)
    LinearLayout bottomLl;

    /**
     * Request code passed to the system permission request; the feedback screen uses the same
     * value.
     */
    private static final int LOCATION_CONTACTS_REQUESTCODE = 102;

    /**
     * QR bitmap built in onCreate; both save branches return early while it is null.
     */
    Bitmap mBitmap;
    /**
     * File written in onCreate and handed to the share intent; shareWechatFriend checks that it is
     * non-null and an existing regular file before attaching it.
     */
    private File file;

    /**
     * Share callbacks; only errors are acted on, by logging the message together with the
     * throwable.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            LogUtil.e("onError->", throwable.getMessage(), throwable);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_share);
        // Must follow setContentView so the views can be found in the inflated layout, because iv
        // is used a few lines below.
        ButterKnife.bind(this);

        setTitle("我要分享");
        Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher1);

        // The QR payload is the server base URL with the share path appended, and both sides are
        // 200 dp converted to pixels, with the launcher icon passed as the logo.
        mBitmap = ZxingUtils.createQRCode(RequestUtil.webUrl + "wx/WXShareView", DensityUtil.dp2px(200), DensityUtil.dp2px(200), logoBitmap);
        iv.setImageBitmap(mBitmap);

        //保存生成的二维码图片
        file = ImageUtil.saveBitmapNotNotify(mBitmap, System.currentTimeMillis() + "");

    }

    /**
     * Called for both bound views; the view id picks the action, and any other id does nothing.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.share_tv:
                showShare();
                break;
            case R.id.save_tv:
                //保存图片二维码
                saveImage();
                break;
        }
    }

    /**
     * When both storage permissions are already held, the bitmap is saved at once. Otherwise a
     * dialog asks first, and choosing agree checks the permissions again. It then either saves the
     * image or starts the system request with the request code. Choosing cancel does nothing.
     */
    private void saveImage() {
        //动态权限申请
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        //判断是否有存储权限
        if (!CheckPermission.hasPermissions(this, permissions)) {

            new Alert(this).builder(Alert.Type.NORMAL)
                    .setTitle("提示")
                    .setMsg("此功能需要获取您的存储权限以保存图片信息，是否同意并继续？")
                    .setPositiveButton("同意", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE};
                            if (EasyPermissions.hasPermissions(ShareActivity.this, perms)) {
                                if (mBitmap == null) {
                                    return;
                                }
                                // Saved under a millisecond timestamp name, so repeated saves
                                // create separate files.
                                ImageUtil.saveBitmap(mBitmap, System.currentTimeMillis() + "");
                                ToastUtil.ToastMessage("保存成功");
                            } else {
                                // Do not have permissions, request them now
                                EasyPermissions.requestPermissions(ShareActivity.this, "该功能需获取存储权限",
                                        LOCATION_CONTACTS_REQUESTCODE, perms);
                            }
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();

        } else {
            if (mBitmap == null) {
                return;
            }
            //保存图片
            ImageUtil.saveBitmap(mBitmap, System.currentTimeMillis() + "");
            ToastUtil.ToastMessage("保存成功");
        }
    }

    //分享
    private void showShare() {
        shareWechatFriend(file);

    }

    /**
     * 分享图片
     */
    private void shareWechatFriend(File f) {
        // Sends the image straight to a fixed activity in the com.tencent.mm package, but only
        // when that package is installed; otherwise a long toast asks the user to install the
        // client.
        boolean isInstallWx = PlatformUtil.isInstallApp(this, "com.tencent.mm");
        if (isInstallWx) {
            Intent wechatIntent = new Intent();
            ComponentName cop = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
            wechatIntent.setComponent(cop);
            wechatIntent.setAction(Intent.ACTION_SEND);
            wechatIntent.setType("image/*");
            // The stream extra is added only for an existing regular file; without it the intent
            // goes out with no image attached.
            if (f != null && f.isFile() && f.exists()) {
                Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(this, PlatformUtil.AUTHORITY, f) : Uri.fromFile(f);
                wechatIntent.putExtra(Intent.EXTRA_STREAM, uri);
            }
            wechatIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The explicit intent is wrapped in a chooser titled Share.
            startActivity(Intent.createChooser(wechatIntent, "Share"));
        } else {
            Toast.makeText(this, "您需要安装微信客户端", Toast.LENGTH_LONG).show();
        }
    }
}
