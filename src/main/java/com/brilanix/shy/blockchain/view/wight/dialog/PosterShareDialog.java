/*
 * Builds a full-screen poster of the current user's daily step and wage figures with an invitation
 * QR code, and shares a snapshot of it through the share library. The constructor reads exhibitId
 * from UserCenter, derives a Base64 invitation URL and QR bitmap, inflates dialog_home_share, then
 * wires clicks, binds views and fills them from PosterData. showDialog installs the layout full
 * screen before showing it. A share click snapshots shareLayout to a PNG and uploads it with the
 * stored token while WebActivity shows loading. It then passes the returned image URL to the
 * chosen platform and posts ShareSuccessEvent on success.
 */
package com.brilanix.shy.blockchain.view.wight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.mockuai.lib.share.constant.Platform;
import com.mockuai.lib.share.factory.PlatformFactory;
import com.mockuai.lib.share.listener.OnShareListener;
import com.mockuai.lib.share.model.ShareContent;
import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.api.entity.PosterData;
import com.brilanix.shy.blockchain.api.req.PostImgReq;
import com.brilanix.shy.blockchain.api.resp.PostImgResp;
import com.brilanix.shy.blockchain.event.ShareSuccessEvent;
import com.brilanix.shy.blockchain.constants.UserCenter;
import com.brilanix.shy.blockchain.http.ApiClient;
import com.brilanix.shy.blockchain.http.BaseCallback;
import com.brilanix.shy.blockchain.util.DisplayUtil;
import com.brilanix.shy.blockchain.util.PreferenceHelper;
import com.brilanix.shy.blockchain.util.ToastImageHelper;
import com.brilanix.shy.blockchain.view.activity.WebActivity;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * 分享弹窗
 */
public class PosterShareDialog extends Dialog implements View.OnClickListener {

	private TextView myCodeNumberView;//我的计步号
	private TextView randomView;//随机码
	private View mLayout;
	private Context mContext;
	private TextView mTvName;
	private ImageView qrCodeView;
	private ImageView headView;
	private String exhibitId;
	private TextView todayWageView;
	private TextView wegeIncomeView;
	private TextView wegeRmbIncomeView;
	private TextView todayStepView;
	private TextView todayStepRankView;
	private LinearLayout shareLayout;
	private String userName;
	private String headUrl;
	private String randomText;
	private Bitmap bitmap;
	/**
	 * May be null. fillData then sets only the QR code, the random text and exhibitId, and the
	 * name stays empty.
	 */
	private PosterData posterData;
	private String wegeIncome;
	private String wegeRmbIncome;
	private TextView rmbIncomeView;
	private String rmbIncome;
	private String encodedId;
	private String inviteUrl;

	/**
	 * mContext must be a WebActivity, because it is cast for the loading indicator.
	 * UserCenter.getUser() is dereferenced directly, so a user must be present when this dialog is
	 * built.
	 */
	public PosterShareDialog(Context mContext,PosterData posterData,String randomText) {
		super(mContext, R.style.DialogConfirmPool);
		this.mContext = mContext;
		this.posterData = posterData;
		this.exhibitId = UserCenter.getUser().getExhibit_id();
		this.randomText = randomText;

		if (mContext != null) {
			webActivity = (WebActivity) mContext;
		}

		if (!TextUtils.isEmpty(exhibitId)) {
			// NO_WRAP leaves no trailing newline in the encoded id, so it can go straight into the
			// URL; for example "12" becomes "MTI=".
			encodedId = new String(Base64.encode(exhibitId.getBytes(), Base64.NO_WRAP));
			inviteUrl = "http://mall.example/invitation?id="+encodedId;
			// Requested at 60dp square; cropping in createQrBitmap removes the quiet zone, so the
			// bitmap ends up smaller.
			bitmap = createQrBitmap(inviteUrl, DisplayUtil.dip2px(getContext(),60), DisplayUtil.dip2px(getContext(),60));
		}

		mLayout = LayoutInflater.from(mContext).inflate(R.layout.dialog_home_share, null);

		// All three use mLayout, so inflation must come first, and fillData needs the views that
		// bindViews has found.
		setClickListeners();
		bindViews();
		fillData();
	}

	private void bindViews() {
		    shareLayout = mLayout.findViewById(R.id.ll_home_income_share);
			headView = mLayout.findViewById(R.id.iv_home_share_income);
			mTvName = mLayout.findViewById(R.id.tv_home_share_name);
			todayWageView = mLayout.findViewById(R.id.tv_home_wege_income_today);
			todayStepView = mLayout.findViewById(R.id.tv_home_today_step);
			todayStepRankView = mLayout.findViewById(R.id.tv_home_today_step_rank);
		wegeIncomeView = mLayout.findViewById(R.id.tv_home_wege_income);
			wegeRmbIncomeView = mLayout.findViewById(R.id.tv_home_wege_rmb_income);
			myCodeNumberView = mLayout.findViewById(R.id.tv_home_my_code_number);
			qrCodeView = mLayout.findViewById(R.id.iv_home_code);
			randomView = mLayout.findViewById(R.id.tv_home_random);
	}

	private void fillData() {
		if(posterData != null){
			// headUrl and userName are copied into fields only here, so they stay null when
			// posterData is absent.
			headUrl = posterData.getHead();
			userName = posterData.getUserName();
			if (headUrl != null) {
				ToastImageHelper.loadHeadImage(getContext(), headUrl, headView);
			}
			// An empty or null daily wage shows as "0". The step count and rank are set as given.
			if(!TextUtils.isEmpty(posterData.getTodayWage())){
				todayWageView.setText(posterData.getTodayWage());
			}else {
				todayWageView.setText("0");
			}
			todayStepView.setText(posterData.getTodayStep());
			todayStepRankView.setText(posterData.getRank());
		}
		//二维码
        if(bitmap != null){
        	qrCodeView.setImageBitmap(bitmap);
		}

		randomView.setText(randomText);
		myCodeNumberView.setText(exhibitId);
		// Without posterData, userName is null, which the TextView shows as empty text.
		mTvName.setText(userName);
	}

	private WebActivity webActivity;
	private Bitmap shareBitmap;

	/**
	 * Leaves mLayout, the views and webActivity unset; only the other constructor prepares content
	 * for showDialog and sharing.
	 */
	public PosterShareDialog(@NonNull Context context, @StyleRes int themeResId) {
		super(context, themeResId);
	}

	public void showDialog() {
		// Skips the call when the dialog is already showing. Any exception from setting up or
		// showing the window is swallowed.
		if (!isShowing()) {
			try {
				showFullScreen();
				show();
			} catch (Exception e) {

			}
		}
	}

	private void showFullScreen() {
		setContentView(mLayout);
		Window window = getWindow();
		if (window != null) {
			WindowManager.LayoutParams attributes = window.getAttributes();
			// Both dimensions set to MATCH_PARENT so the poster fills the screen instead of the
			// style's default size.
			attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
			attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
			window.setAttributes(attributes);
		}
	}

	private void setClickListeners() {
		mLayout.findViewById(R.id.share_home_wechat).setOnClickListener(this);
		mLayout.findViewById(R.id.share_home_friend_circle).setOnClickListener(this);
		mLayout.findViewById(R.id.share_home_qq_circle).setOnClickListener(this);
		mLayout.findViewById(R.id.share_home_sina).setOnClickListener(this);

		mLayout.findViewById(R.id.share_home_close).setOnClickListener(this);
		// Taps on the root layout reach onClick too, fall to the default branch and close the
		// dialog.
		mLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The QQ and Sina buttons have no case, so their clicks only dismiss.
		switch (v.getId()) {
			case R.id.share_home_wechat: {
				shareImage(Platform.WE_CHAT);
				break;
			}
			case R.id.share_home_friend_circle: {
				shareImage(Platform.WE_CHAT_TIME_LINE);
				break;
			}
			case R.id.share_home_close: {
				dismiss();
				break;
			}
			default:
				break;
		}
		// Executes after every branch, so sharing starts and the dialog closes on the same click.
		dismiss();
	}

	private void shareImage(Platform platform) {
		// Snapshots shareLayout as currently drawn. A null cache, for instance before the first
		// draw, skips the share.
		shareLayout.setDrawingCacheEnabled(true);
		shareLayout.buildDrawingCache();
		shareBitmap = shareLayout.getDrawingCache();

		if(shareBitmap != null){
			try {
				// This is the same share.png path IncomeShareDialog writes, so each share replaces
				// whatever snapshot was there.
				String imagePath = Environment.getExternalStorageDirectory().getPath() + File.separator + "share.png";
				File file = new File(imagePath);
				// The stream is closed before the upload reads the file. A write failure lands in
				// the empty catch and nothing is uploaded.
				try (FileOutputStream foutputStream = new FileOutputStream(file)) {
					shareBitmap.compress(Bitmap.CompressFormat.PNG, 70, foutputStream);
					foutputStream.flush();
				}

				//从作用上来说就是将需分享的图片先上传到自己的，然后在分享出去的
				uploadAndShare(imagePath, platform);
			}catch (Exception e){
			}
		}
	}

	private void uploadAndShare(String filePath, final Platform platform) {
		File fil = new File(filePath);
		PostImgReq req = new PostImgReq();

		// webActivity's loading indicator stays up until onData hides it.
		webActivity.showLoading(false);
		// The token is read from default preferences and falls back to an empty string. Only the
		// success callback is overridden here.
		ApiClient.upload(req, new BaseCallback<PostImgResp>(mContext) {
			@Override
			public void onData(PostImgResp response) {
				webActivity.hideLoading();

				// Shares type 2 content whose image URL is the first entry the upload returned.
				// Success posts ShareSuccessEvent on the default EventBus; cancel and failure show
				// a toast.
				PlatformFactory
						.createShare(PosterShareDialog.this.getContext(), platform)
						.share(new ShareContent
								.Builder()
								.type(2)
								.imageUrl(response.getUrls().get(0).getUrl())
								.build(), new OnShareListener() {
							@Override
							public void onSuccess() {
								EventBus.getDefault().post(new ShareSuccessEvent());
							}

							@Override
							public void onCancel() {
								ToastImageHelper.showToast(PosterShareDialog.this.getContext(), "分享取消");
							}

							@Override
							public void onFailed() {
								ToastImageHelper.showToast(PosterShareDialog.this.getContext(), "分享失败");
							}
						} );
			}
		}, fil, PreferenceHelper.getInstance(mContext).getDefaultPreferences().getString("token", ""));
	}

	/**
	 * Encodes url with a UTF-8 hint at the requested size, keeps the default quiet zone and writes
	 * an RGB_565 bitmap. It returns null when ZXing throws WriterException.
	 */
	private Bitmap createQrCode(String url,int width, int height){
		QRCodeWriter writer = new QRCodeWriter();
		Map<EncodeHintType,String> hintType = new HashMap<>();
		hintType.put(EncodeHintType.CHARACTER_SET,"utf-8");

		try {
			BitMatrix matrix = writer.encode(url, BarcodeFormat.QR_CODE,width,height,hintType);
			int pexels[] = new int[width*height];
			for(int i =0; i <height;i++) {
				for(int j =0; j< width;j++) {
					if(matrix.get(j, i)) {
						// Index i*width+j walks rows top to bottom; for example x=5, y=1 in an
						// 8-wide image is index 13. Set modules are black, the rest white.
						pexels[i*width+j]= 0xff000000;
					}else {
						pexels[i*width+j]=0xffffffff;
					}
				}
			}
			return Bitmap.createBitmap(pexels, 0, width, width, height, Bitmap.Config.RGB_565);
		}catch (WriterException ex){
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Encodes with ZXing defaults at the requested size, trims the border through cropMatrix, and
	 * paints an ARGB_8888 bitmap. Any exception gives null, which fillData tolerates.
	 */
	private Bitmap createQrBitmap(String content, int width,int height){
			try{
				Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
				hints.put(EncodeHintType.CHARACTER_SET,"utf-8");
				hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
				hints.put(EncodeHintType.MARGIN, 1);

				QRCodeWriter writer = new QRCodeWriter();
				// hints 未传入 encode，按默认参数生成
				BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE,width,height);
				matrix = cropMatrix(matrix);//移除白边
				//下面这里按照二维码的算法，逐个生成二维码的图片，
				//两个for循环是图片横列扫描的结果
				width = matrix.getWidth();
				// Adopts the cropped dimensions, so the pixel buffer and the bitmap fit the
				// trimmed matrix.
				height = matrix.getHeight();
				int pexel[] = new int[width*height];
				for (int i = 0; i < height; i++) {
					for (int j = 0; j < width; j++) {
						if (matrix.get(j, i)) {
							pexel[i*width+j]= 0xff000000;
						} else {
							pexel[i*width+j]= 0xffffffff;
						}
					}
				}
				Bitmap bm = Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);
				// A stride of width matches the unpadded row layout of pexel.
				bm.setPixels(pexel, 0, width, 0, 0, width, height);
				return bm;
			}catch(Exception e){
			}

			return null;
	}

	/**
	 * 移除白边所做的处理
	 */
	private static BitMatrix cropMatrix(BitMatrix matrix) {
		// rec holds {left, top, width, height} of the region containing set modules.
		int[] rec = matrix.getEnclosingRectangle();
		// Adding 1 takes one more column and row than the rectangle; {8, 8, 100, 100} yields a 101
		// by 101 matrix read from source columns and rows 8 to 108.
		int resWidth = rec[2] + 1;
		int resHeight = rec[3] + 1;
		BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
		resMatrix.clear();
		for (int i = 0; i < resWidth; i++) {
			for (int j = 0; j < resHeight; j++) {
				// Reads each bit offset by the rectangle's origin, so the copied symbol starts at
				// (0, 0).
				if (matrix.get(i + rec[0], j + rec[1]))
					resMatrix.set(i, j);
			}
		}
		return resMatrix;
	}

}
