/*
 * Builds and shows a bottom-anchored rating dialog with five tappable star rows, an emoji, a
 * title, a feedback field and one button whose label decides what it does. Each star tap swaps the
 * emoji, title and button label, shows or hides the feedback area and repaints the star images.
 * Three static flags record the toggle state of the middle rows. Because these flags are shared by
 * every dialog instance, the dismiss listener resets them. Both ways of finishing set
 * isRateDialogCheck through PreferenceStore, so PreferenceStore.prefs must already be assigned.
 */
package app.rating;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.ralvezo.gbdownloadapk.R;

public final class RatingDialog {
    /**
     * Static toggle flags read by the rows ll2 to ll4. They outlive any one dialog and start
     * false.
     */
    public static boolean selectedStar3 = false;
    public static boolean selectedStar4 = false;
    public static boolean selectedStar5 = false;
    /**
     * Declares no methods. RatingResultHandler stores a RatingMarker and casts it to
     * ActivityHolder.
     */
    public interface RatingMarker {
    }
    /**
     * The dialog is shown only while the activity is not finishing. The listeners below are wired
     * either way.
     */
    public static void showRatingDialog(final Activity activity) {
        final Dialog dialog = new Dialog(activity, R.style.AD_CustomBottomSheetDialogTheme);
        dialog.setCancelable(true);
        dialog.setCancelable(true);

        dialog.setContentView(activity.getLayoutInflater().inflate(R.layout.ad_rating_dialog, null));
        if(!activity.isFinishing()){dialog.show();}

        // Width, bottom gravity and a transparent window background are applied after show. The
        // transparent background means only the inflated layout's own background is drawn.
        Window win = dialog.getWindow();
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.BOTTOM;
        win.setAttributes(params);
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Resetting here means the next dialog starts with all three flags false. Otherwise the
        // first tap on a middle row could take its clearing branch.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInter) {
                selectedStar3 = false;
                selectedStar4 = false;
                selectedStar5 = false;
            }
        });

        final ImageView emojiImage = dialog.findViewById(R.id.ivEmoji);
        final ImageView rating1 = dialog.findViewById(R.id.ivRating1);
        final ImageView rating2 = dialog.findViewById(R.id.ivRating2);
        final ImageView rating3 = dialog.findViewById(R.id.ivRating3);
        final ImageView rating4 = dialog.findViewById(R.id.ivRating4);
        final ImageView rating5 = dialog.findViewById(R.id.ivRating5);
        final TextView tv = dialog.findViewById(R.id.tvTitle);
        final CardView card1 = dialog.findViewById(R.id.card1);
        final LinearLayout ll = dialog.findViewById(R.id.llRatingFeedBack);
        final LinearLayout ll1 = dialog.findViewById(R.id.llRating1);
        final LinearLayout ll2 = dialog.findViewById(R.id.llRating2);
        final LinearLayout ll3 = dialog.findViewById(R.id.llRating3);
        final LinearLayout ll4 = dialog.findViewById(R.id.llRating4);
        final LinearLayout ll5 = dialog.findViewById(R.id.llRating5);
        final EditText feedback = dialog.findViewById(R.id.etFeedBack);
        final Button btnSubmit = dialog.findViewById(R.id.btnSubmit);
        dialog.findViewById(R.id.iv_rating_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The action depends on the label that the star rows set: "Submit" from rows one
                // to four, "Rate us" from row five. The comparison ignores case.
                if (btnSubmit.getText().toString().equalsIgnoreCase("submit")) {
                    // A hidden EditText keeps its text. After picking one star, this still reads
                    // whatever was typed earlier.
                    String temp = feedback.getText().toString();
                    if (!temp.isEmpty()) {
                        dialog.dismiss();
                        PreferenceStore.writeFlag("isRateDialogCheck", true);
                        Toast.makeText(activity, "Thank you for your helpful feedback", Toast.LENGTH_SHORT).show();
                    } else {
                        // On empty feedback the dialog stays open and the flag is stored as false.
                        PreferenceStore.writeFlag("isRateDialogCheck", false);
                        Toast.makeText(activity, "Please Write Your Comment", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    dialog.dismiss();
                    PreferenceStore.writeFlag("isRateDialogCheck", true);
                    // The market scheme needs an installed app that can handle it. If none can,
                    // startActivity throws ActivityNotFoundException and only a toast is shown.
                    // The dialog is already dismissed and the flag is already set to true.
                    final Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
                    final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(activity,"Please Check Internet Connenction", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        // Selects exactly star one, clears all flags and hides the feedback area, the card and the
        // llRatingFeedBack row.
        ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emojiImage.setImageResource(R.drawable.ad_rating_2);
                ll.setVisibility(View.GONE);
                feedback.setVisibility(View.GONE);
                card1.setVisibility(View.GONE);
                tv.setText("Rate Your Experience With Us!");
                btnSubmit.setText("Submit");
                selectedStar3 = false;
                selectedStar4 = false;
                selectedStar5 = false;
                rating1.setImageResource(R.drawable.ad_star_selected);
                rating2.setImageResource(R.drawable.ad_star_unselected);
                rating3.setImageResource(R.drawable.ad_star_unselected);
                rating4.setImageResource(R.drawable.ad_star_unselected);
                rating5.setImageResource(R.drawable.ad_star_unselected);
            }
        });

        // Shows the feedback area and toggles on selectedStar3. The first tap selects stars one
        // and two and leaves stars three to five as drawn.
        ll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emojiImage.setImageResource(R.drawable.ad_rating_3);
                ll.setVisibility(View.VISIBLE);
                feedback.setVisibility(View.VISIBLE);
                card1.setVisibility(View.VISIBLE);
                btnSubmit.setText("Submit");
                tv.setText("share your ideas on how we\ncan improve?");
                if(!selectedStar3) {
                    selectedStar3 = true;
                    rating1.setImageResource(R.drawable.ad_star_selected);
                    rating2.setImageResource(R.drawable.ad_star_selected);
                }else{
                    selectedStar3 = false;
                    selectedStar4 = false;
                    selectedStar5 = false;
                    rating3.setImageResource(R.drawable.ad_star_unselected);
                    rating4.setImageResource(R.drawable.ad_star_unselected);
                    rating5.setImageResource(R.drawable.ad_star_unselected);
                }
            }
        });

        // Toggles on selectedStar4. The first tap selects stars one to three and also sets
        // selectedStar3, so a later tap on row two takes its clearing branch.
        ll3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emojiImage.setImageResource(R.drawable.ad_rating_4);
                ll.setVisibility(View.VISIBLE);
                feedback.setVisibility(View.VISIBLE);
                card1.setVisibility(View.VISIBLE);
                btnSubmit.setText("Submit");
                tv.setText("share your ideas on how we\ncan improve?");
                if(!selectedStar4) {
                    selectedStar4 = true;
                    selectedStar3 = true;
                    rating1.setImageResource(R.drawable.ad_star_selected);
                    rating2.setImageResource(R.drawable.ad_star_selected);
                    rating3.setImageResource(R.drawable.ad_star_selected);
                }else{
                    selectedStar4 = false;
                    selectedStar5 = false;
                    rating4.setImageResource(R.drawable.ad_star_unselected);
                    rating5.setImageResource(R.drawable.ad_star_unselected);
                }
            }
        });

        // Toggles on selectedStar5. The first tap selects stars one to four and sets all three
        // flags.
        ll4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emojiImage.setImageResource(R.drawable.ad_rating_5);
                ll.setVisibility(View.VISIBLE);
                feedback.setVisibility(View.VISIBLE);
                card1.setVisibility(View.VISIBLE);
                btnSubmit.setText("Submit");
                tv.setText("share your ideas on how we\ncan improve?");
                if(!selectedStar5) {
                    selectedStar5 = true;
                    selectedStar3 = true;
                    selectedStar4 = true;
                    rating1.setImageResource(R.drawable.ad_star_selected);
                    rating2.setImageResource(R.drawable.ad_star_selected);
                    rating3.setImageResource(R.drawable.ad_star_selected);
                    rating4.setImageResource(R.drawable.ad_star_selected);
                }else{
                    selectedStar5 = false;
                    rating5.setImageResource(R.drawable.ad_star_unselected);
                }
            }
        });

        // Row five always selects all five stars and sets every flag. It has no toggle. It shows
        // llRatingFeedBack but hides the feedback field and card. The "Rate us" label sends the
        // next button tap to the store branch.
        ll5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emojiImage.setImageResource(R.drawable.ad_rating_1);
                ll.setVisibility(View.VISIBLE);
                feedback.setVisibility(View.GONE);
                card1.setVisibility(View.GONE);
                tv.setText("Excellent!\nThanks for loving Us!");
                btnSubmit.setText("Rate us");
                rating1.setImageResource(R.drawable.ad_star_selected);
                rating2.setImageResource(R.drawable.ad_star_selected);
                rating3.setImageResource(R.drawable.ad_star_selected);
                rating4.setImageResource(R.drawable.ad_star_selected);
                rating5.setImageResource(R.drawable.ad_star_selected);
                selectedStar3 = true;
                selectedStar4 = true;
                selectedStar5 = true;
            }
        });
    }
}
