/*
 * Lets a photographer pick a picture, edit it with the PGEditSDK editor and upload the result for
 * an art show. The select button opens SelectPicActivity, and the path it returns is stored in
 * picPath, passed to startEdit and shown as a downsampled preview. When the editor's result comes
 * back under request code 50016, uploadMethod posts the edited file as a multipart form. The form
 * also carries the artshowId of the Info received in the starting intent, and the outcome is shown
 * in a toast.
 */
package com.lannero.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.iyishua.R;
import com.lannero.bean.Info;
import com.lannero.utils.AppManager;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import us.pinguo.edit.sdk.PGEditActivity;
import us.pinguo.edit.sdk.base.PGEditResult;
import us.pinguo.edit.sdk.base.PGEditSDK;

/**
 * 摄影师发照片界面，编辑后发送图片到服务器
 */

public class Photoer extends Activity implements View.OnClickListener{
    private ImageView back;				//返回按钮
    private ImageView photo;		    //照片的展示
    private static final int TO_SELECT_PHOTO = 0;  //选择图片之后跳转界面的标示
    private Button select;   			//选择图片按钮
    private Button sign;     			//签约按钮
    /**
     * Null until a picture is returned; startEdit refuses to run without it.
     */
    private String picPath = null;		//照片路径
    String uploadHost;					//上传地址
    /**
     * Read from the starting intent's "info" extra. Its artshowId goes with every upload, so the
     * activity must be started with that extra.
     */
    private Info info;                  //获取原来界面传递的值

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_shar);
        AppManager.getAppManager().addActivity(this);
        Intent intent= getIntent();
        info=(Info) intent.getExtras().get("info");
        uploadHost="http://api.artmap.example/photograph";
        // Views are looked up before initListener, which sets listeners on them.
        intiView();
        initListener();
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void initListener() {
        back.setOnClickListener(this);
        sign.setOnClickListener(this);
        select.setOnClickListener(this);
    }

    private void intiView() {
        back=(ImageView)findViewById(R.id.image_pho_pin);
        sign=(Button) findViewById(R.id.sign_but);
        select=(Button) findViewById(R.id.select_photo);
        photo=(ImageView) findViewById(R.id.photo_imageView);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.image_pho_pin:
                finish();
                break;
            case R.id.select_photo:
                Intent intent;
                intent =new Intent( this,SelectPicActivity.class);
                // The picked path comes back in onActivityResult under TO_SELECT_PHOTO.
                startActivityForResult(intent, TO_SELECT_PHOTO);
                break;
        }
    }

    /*
         * 开始照片编辑
         */
    public void startEdit() {
        if (picPath == null) {
            Toast.makeText(this, "Please select picture first", Toast.LENGTH_SHORT).show();
            return;
        }
        String saveFilePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator;
        // The edited copy gets a new file in the public DCIM folder named by the current time in
        // milliseconds, for example DCIM/<millis>.jpg.
        String imagePath = saveFilePath+System.currentTimeMillis() + ".jpg";
        // 启动编辑，传入原图路径和保存路径
        PGEditSDK.instance().startEdit(this, PGEditActivity.class, picPath, imagePath);
    }

    /*
    选择图片，调用静态接口
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == TO_SELECT_PHOTO) {
            // SelectPicActivity returns the path in the "photo_path" extra.
            picPath = data.getStringExtra("photo_path");//获取返回的图片路径

            //启动图片编辑
            startEdit();
            System.out.println("dadadaad" + picPath);
            // The preview is sampled down by powers of two while it stays as wide as the screen.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // This bounds-only decode fills outWidth without loading pixels.
            BitmapFactory.decodeFile(picPath, options);
            options.inSampleSize = 1;
            // Example: a 4000-pixel-wide picture on a 1080-pixel screen. 4000/2 = 2000 ≥ 1080, so
            // the sample size becomes 2; 4000/4 = 1000 < 1080 ends the loop, and the preview
            // decodes 2000 pixels wide.
            while (options.outWidth / (options.inSampleSize * 2) >= getResources().getDisplayMetrics().widthPixels) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bm = BitmapFactory.decodeFile(picPath, options);
            photo.setImageBitmap(bm);
        }
        // 调用静态接口获取编辑结果
        if (requestCode == 50016 && resultCode == Activity.RESULT_OK) {
            PGEditResult result = PGEditSDK.instance().handleEditResult(data);
            Toast.makeText(this, "\u4fdd\u5b58\u5230:"+result.getReturnPhotoPath(), Toast.LENGTH_LONG).show();
            RequestParams params = new RequestParams();
            System.out.println(info.getArtshowId());
            // Multipart form fields are "uploadfile" for the edited image and "artshowId" for the
            // show it belongs to.
            params.addBodyParameter("uploadfile", new File(result.getReturnPhotoPath()));
            params.addBodyParameter("artshowId", String.valueOf(info.getArtshowId()));
            uploadMethod(params,uploadHost);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    //上传入口
    private void uploadMethod(final RequestParams params, String uploadHost) {
        // Sends the POST asynchronously through xUtils. onStart and onLoading do nothing, success
        // prints the reply and shows a toast, and failure shows a toast.
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST,uploadHost,params,
                new RequestCallBack<String>() {

                    @Override
                    public void onStart() {

                    }
                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {

                    }
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        System.out.println("aaaaaaaaaaaaa" + responseInfo.result.toString());
                        System.out.println("aabbbbbaaaaaa" + responseInfo);
                        System.out.println("bbbbaaaaaaaaa" + responseInfo.result);
                        Toast.makeText(Photoer.this, "\u4e0a\u4f20\u6210\u529f", Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        Toast.makeText(Photoer.this, "\u4e0a\u4f20\u5931\u8d25", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
