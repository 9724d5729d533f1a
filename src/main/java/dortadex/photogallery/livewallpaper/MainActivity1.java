/*
 * Main screen of the app: it shows a banner ad, prepares an interstitial, displays a name and
 * number saved in preferences, and offers actions that open this app's store page and share a link
 * to it. onCreate starts background tasks that fill the pkgKey strings and the exitBitmap fields,
 * and the image loaders write their bitmaps back into this activity on the UI thread. A back key
 * press reads those fields to build an exit dialog with four promoted images; a slot whose key
 * equals this package name shows fallbackBitmap instead. The fields are package-private and are
 * written directly by those task classes.
 */
package dortadex.photogallery.livewallpaper;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity1 extends Activity {




	

	
	
	/**
	 * Created and loaded in onCreate; it is null before that.
	 */
	InterstitialAd interstitialAd=null;

	
	AdView bannerAd;

	/**
	 * pkgKeyA to pkgKeyD are each compared with getPackageName() when the exit dialog is built,
	 * one per image slot; pkgKeyE is set by fetchLink5.
	 */
	String pkgKeyA="h";
	String pkgKeyB="h";
	String pkgKeyC="h";
	String pkgKeyD="h";
	String pkgKeyE="h";
	
	/**
	 * Reads the first line of the fifth link into pkgKeyE off the UI thread; when it fails,
	 * pkgKeyE stays as it is.
	 */
	static void fetchLink5(final MainActivity1 activity) {
		AsyncTask.execute(new Runnable() {
			@Override
			public void run() {
				try {
					final BufferedReader in = new BufferedReader(new InputStreamReader(
							new URL("http://app-links.example/link5.txt").openStream()));
					final String line = in.readLine();
					in.close();
					// An empty response makes readLine return null, which also keeps the old
					// value.
					if (line != null) {
						activity.pkgKeyE = line;
					}
				} catch (Exception e) {
				}
			}
		});
	}
	
	
	
	/**
	 * Open the Market, to download the App with the package name
	 * that specified by parameter.
	 */
	final void openMarket(final String packageName) {
	    // The market: scheme is tried first. If startActivity throws, as ActivityNotFoundException
	    // does when nothing handles that scheme, the same page is opened as an https Play Store
	    // link. An exception from the second startActivity is not caught.
	    try {
	    	final String urlStr
	            = "market://details?id=" + packageName;

	        final Intent intent
	        = new Intent(Intent.ACTION_VIEW);

	        intent.setData(Uri.parse(urlStr));

	        startActivity(intent);
	    }
	    catch (Exception e) {
	    	final String urlStr
	          = "https://play.google.com/store/apps/details?id=" + packageName;

	        final Intent intent
	          = new Intent(Intent.ACTION_VIEW);

	        intent.setData(Uri.parse(urlStr));

	        startActivity(intent);
	    }
	}
	
	/**
	 * Opens this app's own store page through openMarket; the View parameter gives it the
	 * signature needed for a click handler named in layout XML.
	 */
	public void bu3(View v) {

	    // Get the name of the package
	    final String packageName = getPackageName();

	    // Open the Apps, which name is in packageName-variable
	    openMarket(packageName);
	}
	
	
	/**
	 * Offers a chooser of apps that accept text/html, prefilled with a subject and a Play Store
	 * link built from this package name.
	 */
	public void bu4(View v) {

		final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
	    emailIntent.setType("text/html");
	    final String mailSubject="Photo Gallery Live Wallpaper";
	    emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, mailSubject);
         final String pkg = this.getPackageName();
	    emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id="+pkg);
	    startActivity(Intent.createChooser(emailIntent, "Send Email"));
		
	}
	

	

	
	
	
	
	/**
	 * Each of these URLs is handed to an image loader task as its only execute argument.
	 */
	String imageUrlOne="http://images.example/one.jpg";
	
	String imageUrlTwo="http://images.example/two.jpg";
	String imageUrlThree="http://images.example/three.jpg";
	String imageUrlFour="http://images.example/four.jpg";
	String imageUrlFive="http://images.example/five.jpg";
	
	
	
	/**
	 * exitBitmap1 to exitBitmap4 fill the four exit-dialog slots in order, and fallbackBitmap
	 * replaces a slot whose pkgKey matches this package. All stay null until their loader
	 * finishes, and a null slot keeps the layout's own image.
	 */
	Bitmap exitBitmap1,exitBitmap2,exitBitmap3,exitBitmap4,fallbackBitmap;
	
	/**
	 * loadDialog2 to loadDialog5 are each created by TwoImageLoader to FiveImageLoader in
	 * onPreExecute and dismissed in onPostExecute.
	 */
	ProgressDialog loadDialog1;
	ProgressDialog loadDialog2;
	ProgressDialog loadDialog3;
	ProgressDialog loadDialog4;
	
	ProgressDialog loadDialog5;
	
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before setContentView, because Android rejects window feature requests
		// once content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.main1);

		
		LinearLayout parentPanel = findViewById(R.id.rootViewGroup);

		
		// The banner is built in code, takes its unit id from resources, and is appended to
		// rootViewGroup before its first request is made.
		bannerAd = new AdView(this);
		 bannerAd.setAdUnitId(this.getResources().getString(R.string.ad_unit_idb));
		
		bannerAd.setAdSize(AdSize.BANNER);

		bannerAd.setAdListener(new AdEventListener(this));

		
		RelativeLayout.LayoutParams lp = 
	             new RelativeLayout.LayoutParams(
	                     RelativeLayout.LayoutParams.MATCH_PARENT,
	                     RelativeLayout.LayoutParams.WRAP_CONTENT);

		
		parentPanel.addView(bannerAd, lp);
		bannerAd.loadAd(new AdRequest.Builder().build());

		
		interstitialAd=new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.ad_unit_id));

	 	
	 	// Runtime permission requests exist only from API 23; on older versions
	 	// READ_EXTERNAL_STORAGE is granted at install.
	 	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
			if(checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)!=PackageManager.PERMISSION_GRANTED){
				requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},0);
			}

		}
	 	
	 	interstitialAd.loadAd(new AdRequest.Builder().build());
	 	interstitialAd.setAdListener(new InterstitialAdListener(this,this));

		
		
		// Each start has its own try block, so a failure to launch one task does not stop the
		// rest. TwoImageLoader, ThreeImageLoader and FourImageLoader each put up their own
		// progress dialog, so several can be on screen while the downloads run.
		try{
	 	new FetchLink4Task(this).execute(" ");
		}catch(Exception e){}
		try{
		new FetchLink3Task(this).execute(" ");
		}catch(Exception e){}
		try{
		new FetchLink2Task(this).execute(" ");
		}catch(Exception e){}
		try{
		new FetchLink1Task(this).execute(" ");
		}catch(Exception e){}
		try{
		new LoadBitmapTask(this).execute(imageUrlOne);
		}catch(Exception e){}
		try{
		new TwoImageLoader(this).execute(imageUrlTwo);
		}catch(Exception e){}
		try{
		new ThreeImageLoader(this).execute(imageUrlThree);
		}catch(Exception e){}
		try{
		new FourImageLoader(this).execute(imageUrlFour);
		}catch(Exception e){}
	
	
		// Absent keys read as empty strings.
		final SharedPreferences settings = getSharedPreferences("cube2settings", MODE_PRIVATE);
		final String name=settings.getString("name", "");
		final String shape=settings.getString("cube2_shape", "");
		

		final String number=settings.getString("number", "");
		// The name counts as present only when it has at least two characters, so an empty or
		// one-character name shows "...." instead. Saved data is shown as the number, a blank
		// line, then the name.
		if(name.length()>1){
			 try{
		            TextView textView1=findViewById(R.id.txt1);
		            textView1.setText(number+"\n\n"+name);
		            // cube2_shape picks the text color. Only the seven names checked here change
		            // it; any other value, including the empty default, keeps the layout's color.
		            if(shape.equals("BLACK"))
		            {
		                textView1.setTextColor(Color.BLACK);	
		            	
		            }
		            if(shape.equals("BLUE"))
		            {
		                textView1.setTextColor(Color.BLUE);	
		            	
		            }
		            
		            if(shape.equals("CYAN"))
		            {
		                textView1.setTextColor(Color.CYAN);	
		            	
		            }
		            if(shape.equals("DKGRAY"))
		            {
		                textView1.setTextColor(Color.DKGRAY);	
		            	
		            }
		            if(shape.equals("GREEN"))
		            {
		                textView1.setTextColor(Color.GREEN);	
		            	
		            }
		            if(shape.equals("MAGENTA"))
		            {
		                textView1.setTextColor(Color.MAGENTA);	
		            	
		            }
		            
		            if(shape.equals("YELLOW"))
		            {
		                textView1.setTextColor(Color.YELLOW);	
		            	
		            }
		            	
			            
			 			}catch(Exception e){}
			 			}
			
			 			else{
				 			try{
				 				TextView textView1=findViewById(R.id.txt1);
					            textView1.setText("....");
					           
					        
					            
					 			}catch(Exception e){}
					 			} 

		
	
		
		// Both buttons are looked up by id, so the layout must contain play_pause and play_pause3
		// or setOnClickListener fails on null.
		final Button settingsButton=findViewById(R.id.play_pause);
		settingsButton.setOnClickListener(new AdThenSettingsClickListener(this));
	
		final Button wallpaperButton=findViewById(R.id.play_pause3);
		wallpaperButton.setOnClickListener(new AdThenWallpaperClickListener(this));
		
		
		

	}

	
	int clickCount=0;
	String nameValue="",numberValue="",shapeValue="";
	
	
	int exitFlag=0;
	@Override
    public boolean onKeyDown(final int keyCode,final KeyEvent event)
    {
        // the back key opens the exit dialog with the promoted app images
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
        	exitFlag=100;
    		// A new dialog is inflated on every back press, so each press shows whichever images
    		// have loaded by then.
    		final View exitDialogView = LayoutInflater.from(this).inflate(R.layout.exitpage, null);

			final AlertDialog.Builder dialogBuilder=new AlertDialog.Builder(this,
					R.style.NewDialog);
			
			dialogBuilder.setView(exitDialogView);
			dialogBuilder.setCancelable(true);
			
			 
			    

			final AlertDialog closeDialog = dialogBuilder.create();
			
			final Window window = closeDialog.getWindow();
			final WindowManager.LayoutParams wlp = window.getAttributes();
			
			
			
			final ImageView left1=exitDialogView.findViewById(R.id.lefle11);
			final ImageView left2=exitDialogView.findViewById(R.id.lefle12);
			final ImageView left3=exitDialogView.findViewById(R.id.lefle13);
			final ImageView left4=exitDialogView.findViewById(R.id.lefle14);
			
			// For each slot the loaded exit image is applied first and the fallback check second.
			// So with pkgKeyB equal to this package and fallbackBitmap loaded, slot 2 shows
			// fallbackBitmap even when exitBitmap2 is present. With neither loaded, the slot keeps
			// the image from exitpage.
			if(exitBitmap4!=null)
			{
			left4.setImageBitmap(exitBitmap4);
			}
			// A key equal to this package name puts fallbackBitmap into that key's slot when
			// loaded.
			if(pkgKeyD.equals(this.getPackageName()))
			{
				if(fallbackBitmap!=null)
				left4.setImageBitmap(fallbackBitmap);
			}
			
			if(exitBitmap3!=null)
			{
			left3.setImageBitmap(exitBitmap3);
			}
			if(pkgKeyC.equals(this.getPackageName()))
			{
				if(fallbackBitmap!=null)
				left3.setImageBitmap(fallbackBitmap);
			}
			
			if(exitBitmap2!=null)
			{
			left2.setImageBitmap(exitBitmap2);
			}
			if(pkgKeyB.equals(this.getPackageName()))
			{
				if(fallbackBitmap!=null)
				left2.setImageBitmap(fallbackBitmap);
			}
			
			 
			 if(exitBitmap1!=null)
			 {
				left1.setImageBitmap(exitBitmap1); 
			 }if(pkgKeyA.equals(this.getPackageName()))
			 {
					if(fallbackBitmap!=null)
					left1.setImageBitmap(fallbackBitmap);
				}
			 
			 
			 
			 // One Animation object drives all four slots, so they move in step.
			 final Animation shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.somet);
			 
			 
			 
			 left1.startAnimation(shakeAnimation);
			 left2.startAnimation(shakeAnimation);
			 left3.startAnimation(shakeAnimation);
			 left4.startAnimation(shakeAnimation);
			 
			 
		
			final ImageView exitApp = exitDialogView.findViewById(R.id.exit);
			
			final ImageView cancelBox=exitDialogView.findViewById(R.id.cancel);

			final ImageView quitApp = exitDialogView.findViewById(R.id.exit4);
			
			final ImageView moreApp=exitDialogView.findViewById(R.id.rate);
			
			quitApp.setOnClickListener(new ExitDialogClickListener(this,closeDialog));
			moreApp.setOnClickListener(new NoOpClickListener(this));
			exitApp.setOnClickListener(new FinishAppDialogListener(this,closeDialog));
			
			cancelBox.setOnClickListener(new DismissDialogListener(this,closeDialog));
			left1.setOnClickListener(new LaunchPackageListener(this,closeDialog));
			left2.setOnClickListener(new LaunchAlternateListener(this,closeDialog));
			
			left3.setOnClickListener(new PrimaryAppClickListener(this,closeDialog));
			left4.setOnClickListener(new SecondaryAppClickListener(this,closeDialog));
			
			
			            
			
			// wlp is the window's own attribute object. Clearing dim-behind and centering it take
			// effect through setAttributes below, and the transparent background leaves only the
			// inflated layout visible.
			wlp.flags &= (~WindowManager.LayoutParams.FLAG_DIM_BEHIND);
 			wlp.gravity=Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL;
 	
 			// The show listener is attached before show() so it runs for this display.
 			closeDialog.setOnShowListener(new DialogDividerRemover(this,closeDialog));  			
 			window.setAttributes(wlp);	
 			closeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			closeDialog.show();  

        }
        // Always returns false and never calls super.onKeyDown, so no key, back included, is
        // reported as handled here.
        return false;
    }

	
	    @Override
	    public boolean onTouchEvent(final MotionEvent event) {
	       // Returns true so any touch that reaches the activity without a view taking it counts
	       // as consumed.
	       return true;                 
	    }
   
	    
	    
	    /**
	     * This is the same share chooser as bu4, with a different subject line.
	     */
	    public void shareit(View v) {

			final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		    emailIntent.setType("text/html");
		    final String mailSubject="Ramadan Moon Clock";
		    emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, mailSubject);
	         final String pkg = this.getPackageName();
		    emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id="+pkg);
		    startActivity(Intent.createChooser(emailIntent, "Send Email"));
			
		}
	    
}
