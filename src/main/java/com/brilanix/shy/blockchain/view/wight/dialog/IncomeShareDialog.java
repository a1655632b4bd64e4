/*
 * Builds a full-screen poster of a user's income figures with an invitation QR code, and shares a
 * snapshot of it through the share library. The constructor turns exhibitId into a Base64
 * invitation URL and QR bitmap, inflates the layout, then wires clicks, binds views and fills
 * them, in that order because each step relies on the one before. showDialog installs the layout
 * and widens the window before showing it. A share click snapshots shareLayout to a PNG, uploads
 * it through ApiClient with the stored token, and hands the returned image URL to the chosen
 * platform, reporting success over EventBus.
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
import com.brilanix.shy.blockchain.api.req.PostImgReq;
import com.brilanix.shy.blockchain.api.resp.PostImgResp;
import com.brilanix.shy.blockchain.event.ShareSuccessEvent;
import com.brilanix.shy.blockchain.http.ApiClient;
import com.brilanix.shy.blockchain.http.BaseCallback;
import com.brilanix.shy.blockchain.util.DisplayUtil;
import com.brilanix.shy.blockchain.util.PreferenceHelper;
import com.brilanix.shy.blockchain.util.ToastImageHelper;
import com.brilanix.shy.blockchain.view.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * 分享弹窗
 */
public class IncomeShareDialog extends Dialog implements View.OnClickListener {

	/**
	 * Inflated once in the constructor but only attached as content in showFullScreen, so views
	 * can be bound and filled before the dialog is shown.
	 */
	private View mLayout;
	private Context mContext;
	private TextView mTvName;
	private ImageView qrCodeView;
	private ImageView headView;
	private String exhibitId;
	private TextView wegeIncomeView;
	private TextView wegeRmbIncomeView;
	private TextView randomView;
	private LinearLayout shareLayout;
	private String userName;
	private String headUrl;
	private String randomText;
	/**
	 * QR bitmap of inviteUrl. It stays null when exhibitId is empty or encoding throws, and
	 * fillData then leaves the QR view untouched.
	 */
	private Bitmap bitmap;
	private String wegeIncome;
	private String wegeRmbIncome;
	private TextView rmbIncomeView;
	private String rmbIncome;
	private String encodedId;
	private String inviteUrl;
	private TextView myCodeNumberView;

	/**
	 * The displayed values are plain strings set verbatim in fillData. mContext must be a
	 * MainActivity, because it is cast for the loading indicator used during upload.
	 */
	public IncomeShareDialog(Context mContext,
							 String headUrl,
							 String userName,
							 String rmbIncome,String wegeIncome,
							 String wegeRmbIncome,
							 String exhibitId,
							 String randomText) {
		super(mContext, R.style.DialogConfirmPool);
		this.mContext = mContext;
		this.headUrl = headUrl;
		this.userName = userName;
		this.rmbIncome = rmbIncome;
		this.wegeIncome = wegeIncome;
		this.wegeRmbIncome = wegeRmbIncome;
		this.exhibitId = exhibitId;
		this.randomText = randomText;

		if (mContext != null) {
			mainActivity = (MainActivity) mContext;
		}

		if (!TextUtils.isEmpty(exhibitId)) {
			// NO_WRAP keeps the encoding on one line so it can be appended to the URL; for example
			// exhibitId "12" becomes "MTI=".
			encodedId = new String(Base64.encode(exhibitId.getBytes(), Base64.NO_WRAP));
			inviteUrl = "http://mall.example/invitation?id="+encodedId;
			// The QR code is requested at 60dp square, but createQrBitmap trims ZXing's quiet
			// zone, so the final bitmap comes out smaller than that.
			bitmap = createQrBitmap(inviteUrl, DisplayUtil.dip2px(getContext(),60), DisplayUtil.dip2px(getContext(),60));
		}

		mLayout = LayoutInflater.from(mContext).inflate(R.layout.dialog_income_share, null);

		// Order matters: all three read mLayout, so the inflation above must come first, and
		// fillData writes to the views that bindViews looks up.
		setClickListeners();
		bindViews();
		fillData();
	}

	private void bindViews() {
			qrCodeView = mLayout.findViewById(R.id.iv_code);
			myCodeNumberView = mLayout.findViewById(R.id.tv_my_code_number);
			shareLayout = mLayout.findViewById(R.id.ll_income_share);
			headView = mLayout.findViewById(R.id.iv_share_income);
			mTvName = mLayout.findViewById(R.id.tv_share_name);
			wegeIncomeView = mLayout.findViewById(R.id.tv_wege_income);
			rmbIncomeView = mLayout.findViewById(R.id.tv_rmb_income);
			wegeRmbIncomeView = mLayout.findViewById(R.id.tv_wege_rmb_income);
			randomView = mLayout.findViewById(R.id.tv_random);
	}

	private void fillData() {
		// The head image is loaded only when a URL was given. The setText calls below accept null
		// and then show empty text.
		if (headUrl != null) {
			ToastImageHelper.loadHeadImage(getContext(), headUrl, headView);
		}
		//二维码
        if(bitmap != null){
        	qrCodeView.setImageBitmap(bitmap);
		}

		myCodeNumberView.setText(exhibitId);
		mTvName.setText(userName);
		wegeIncomeView.setText(wegeIncome);
		rmbIncomeView.setText(rmbIncome);
		wegeRmbIncomeView.setText(wegeRmbIncome);
		randomView.setText(randomText);
	}

	private MainActivity mainActivity;
	private Bitmap shareBitmap;

	/**
	 * Leaves mLayout, the views and mainActivity unset; only the other constructor prepares
	 * content for showDialog and the share path.
	 */
	public IncomeShareDialog(@NonNull Context context, @StyleRes int themeResId) {
		super(context, themeResId);
	}

	public void showDialog() {
		// The isShowing guard prevents a second show. Any exception from setting up or showing the
		// window is swallowed, so the caller is not interrupted.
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
			// MATCH_PARENT on both axes makes the dialog window fill the screen instead of the
			// style's default size.
			attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
			attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
			window.setAttributes(attributes);
		}
	}

	private void setClickListeners() {
		mLayout.findViewById(R.id.share_pool_wechat).setOnClickListener(this);
		mLayout.findViewById(R.id.share_pool_friend_circle).setOnClickListener(this);
		mLayout.findViewById(R.id.share_qq_circle).setOnClickListener(this);
		mLayout.findViewById(R.id.share_sina).setOnClickListener(this);

		mLayout.findViewById(R.id.share_close).setOnClickListener(this);
		// The root layout also gets this listener, so a tap on it outside the buttons falls to the
		// default branch and closes the dialog.
		mLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The QQ and Sina buttons have no case here; like every other click, they reach only the
		// dismiss() after the switch.
		switch (v.getId()) {
			case R.id.share_pool_wechat: {
				shareImage(Platform.WE_CHAT);
				break;
			}
			case R.id.share_pool_friend_circle: {
				shareImage(Platform.WE_CHAT_TIME_LINE);
				break;
			}
			case R.id.share_close: {
				dismiss();
				break;
			}
			default:
				break;
		}
		// Runs for every click, so a share button first starts its snapshot and upload and then
		// closes the dialog.
		dismiss();
	}

	private void shareImage(Platform platform) {
		// The drawing cache gives a bitmap of shareLayout as it is currently rendered. It can be
		// null if the view has not been drawn, and then sharing is skipped entirely.
		shareLayout.setDrawingCacheEnabled(true);
		shareLayout.buildDrawingCache();
		shareBitmap = shareLayout.getDrawingCache();

		if(shareBitmap != null){
			try {
				// Every share writes to the same share.png at the root of external storage,
				// replacing the previous snapshot.
				String imagePath = Environment.getExternalStorageDirectory().getPath() + File.separator + "share.png";
				File file = new File(imagePath);
				// try-with-resources closes the stream before the upload reads the file. A failure
				// while writing ends in the empty catch, so nothing is uploaded.
				try (FileOutputStream foutputStream = new FileOutputStream(file)) {
					// PNG is lossless, so the quality argument 70 has no effect on the output.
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

		// mainActivity shows a loading indicator for the upload, and onData hides it.
		mainActivity.showLoading(false);
		// The token comes from default preferences, or an empty string if it is absent, and is
		// passed along with the file. Only the success path, onData, is handled here.
		ApiClient.upload(req, new BaseCallback<PostImgResp>(mContext) {
			@Override
			public void onData(PostImgResp response) {
				mainActivity.hideLoading();

				// The content is built with type 2 and the first URL the upload returned.
				// onSuccess posts ShareSuccessEvent so EventBus subscribers can react, while
				// cancel and failure only show a toast.
				PlatformFactory
						.createShare(IncomeShareDialog.this.getContext(), platform)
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
								ToastImageHelper.showToast(IncomeShareDialog.this.getContext(), "分享取消");
							}

							@Override
							public void onFailed() {
								ToastImageHelper.showToast(IncomeShareDialog.this.getContext(), "分享失败");
							}
						} );
			}
		}, fil, PreferenceHelper.getInstance(mContext).getDefaultPreferences().getString("token", ""));
	}

	/**
	 * Passes the UTF-8 hint, keeps ZXing's default quiet zone and fills an RGB_565 bitmap of
	 * exactly width by height pixels. It returns null on WriterException.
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
						// Row-major index: pixel (x=j, y=i) lands at i*width+j, so x=3, y=2 in a
						// 10-wide image is index 23. Set modules are black, all others white.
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
	 * Encodes content at the requested size with ZXing defaults, trims the white border with
	 * cropMatrix, then paints set modules black on white into an ARGB_8888 bitmap. Any exception
	 * returns null.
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
				// width and height are reassigned to the cropped size, so the pixel array and the
				// bitmap match the trimmed matrix and not the requested one.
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
				// The stride equals width because pexel holds its rows back to back with no
				// padding.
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
		// getEnclosingRectangle returns {left, top, width, height} of the set modules.
		int[] rec = matrix.getEnclosingRectangle();
		// The +1 keeps one extra column and row past the rectangle; for example {12, 12, 156, 156}
		// gives a 157 by 157 matrix copied from source columns and rows 12 to 168.
		int resWidth = rec[2] + 1;
		int resHeight = rec[3] + 1;
		BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
		resMatrix.clear();
		for (int i = 0; i < resWidth; i++) {
			for (int j = 0; j < resHeight; j++) {
				// Each source bit is offset by the rectangle's left and top, so the symbol starts
				// at (0, 0).
				if (matrix.get(i + rec[0], j + rec[1]))
					resMatrix.set(i, j);
			}
		}
		return resMatrix;
	}

}
