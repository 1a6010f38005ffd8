/*
 * Provides a FrameLayout that wraps an ImageButton, draws a count badge over it and, on click,
 * opens the SDK activity with a configured web URL. Each constructor creates the inner button and
 * calls initialize. initialize styles the button as disabled, registers a weak reference with
 * RewardButtonManager and picks the built-in image. It then posts main-thread work that attaches
 * the button, matches the enabled state to the SDK status and draws the image and badge. The
 * setters store into the public fields and then call updateImage or refreshBadge, which rebuild
 * the display from those fields. The static updateBadge reads the user's unclaimed count and the
 * manager's label state, and it creates the BadgeView the first time it runs.
 */
package jp.co.valvilio.reward.rewardsdk.api.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.util.Date;

import jp.co.valvilio.reward.rewardsdk.api.RakutenReward;
import jp.co.valvilio.reward.rewardsdk.api.activity.RakutenRewardSDKActivity;
import jp.co.valvilio.reward.rewardsdk.api.status.BadgePosition;
import jp.co.valvilio.reward.rewardsdk.api.status.RewardButtonColorType;
import jp.co.valvilio.reward.rewardsdk.api.status.Status;
import jp.co.valvilio.reward.rewardsdk.config.settings.RewardConfig;
import jp.co.valvilio.reward.rewardsdk.exception.RewardSdkException;
import jp.co.valvilio.reward.rewardsdk.util.DateFormatter;
import jp.co.valvilio.reward.rewardsdk.network.cookie.CookieHelper;
import jp.co.valvilio.reward.rewardsdk.network.url.UrlBuilder;
import jp.co.valvilio.reward.rewardsdk.image.Base64Image;

/**
 * The View class containing {@link RewardButton} RewardButton allows developers
 * to simply add a button in their UI to allow users to click it to go to
 * Rakuten Rewards site. {@link RewardButton} also includes setters to allow
 * developers to customize the look of the button according to their branding
 * used in the Application. Besides of being a wrapped class of {@link ImageButton},
 * RewardButton also implements the badge UI as the awareness aid for the number of unclaimed
 * points of the user.
 *
 *
 * @see ImageButton
 */
public class RewardButton extends FrameLayout {
    /**
     * Fallback resource id that setImage stores when it switches back to the built-in image.
     */
    public final static int defaultValue = 0;
    /**
     * Selects which embedded image initialize and setButtonColor decode. It still holds LIGHT when
     * initialize runs inside a constructor, so the light image is always the first one loaded.
     */
    public RewardButtonColorType buttonColor = RewardButtonColorType.LIGHT;

    /**
     * When true, updateImage shows imageDrawable as the button's image. When false, it shows
     * resourceId as the button's background instead.
     */
    public boolean useImage = true;

    /**
     * Drawable resource used as the button background while useImage is false. The value 0 means
     * no background.
     */
    public int resourceId = 0;
    /**
     * Created lazily by the first updateBadge call, so it stays null until the posted
     * initialization runs. setEnabled checks it for null to decide whether a badge refresh can be
     * posted.
     */
    public BadgeView badgeView;
    /**
     * Inner view that actually receives clicks and shows the image. Enabled state and alpha are
     * mirrored onto it from this layout.
     */
    public ImageButton button;
    /**
     * Badge flag driven by the enabled state. setEnabled writes it, and updateBadge shows a badge
     * only when both this flag and badgeVisible are true.
     */
    public boolean shouldShowBadge = true;

    /**
     * Badge flag the host app controls through setBadgeVisible. It is independent of the enabled
     * state.
     */
    public boolean badgeVisible = true;

    /**
     * Image decoded from one of the embedded base64 strings, chosen by buttonColor. It is shown
     * only while useImage is true.
     */
    public BitmapDrawable imageDrawable = null;
    /**
     * Corner where the badge is drawn. updateBadge applies it again each time the badge is shown.
     */
    public BadgePosition badgePosition = BadgePosition.POSITION_TOP_RIGHT;

    /**
     * Pixel size handed to the BadgeView when it is created. readLayoutSize sets it to the smaller
     * of the XML width and height. It stays 0 when the one-argument constructor is used or the
     * sizes cannot be read.
     */
    public int badgeSize = 0;

    /**
     * Parameterized constructor.
     *
     * @param context {@link Context}
     * @param attrs   {@link AttributeSet}
     */
    public RewardButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads the size here, before initialize posts the work that creates the badge. Any later
        // change to badgeSize would not reach an existing BadgeView.
        readLayoutSize(attrs);
        button = new ImageButton(getContext(), null);
        button = new ImageButton(getContext(), attrs);
        // Everything after this needs button to be non-null, because initialize configures it
        // right away.
        initialize(context);
    }

    /**
     * Parameterized constructor.
     *
     * @param context      {@link Context}
     * @param attrs        {@link AttributeSet}
     * @param defStyleAttr The default style attribute.
     */
    public RewardButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Same order as the two-argument constructor: size first, then the inner button built from
        // the same attributes and default style, then initialize.
        readLayoutSize(attrs);
        button = new ImageButton(getContext(), attrs, defStyleAttr);
        initialize(context);
    }

    /**
     * Default constructor.
     *
     * @param context {@link Context}.
     */
    public RewardButton(Context context) {
        super(context);
        // The programmatic constructor skips readLayoutSize, so badgeSize keeps its default of 0.
        button = new ImageButton(getContext(), null);
        initialize(context);
    }

    /**
     * Static, so callers can refresh any registered button. The badge is shown only when the view
     * and its inner button are both attached, both badge flags are true, the label state is
     * LABEL_STATE_NORMAL and the unclaimed count is positive. In every other case the method falls
     * through, clears the text and hides the badge. It touches views, so it must run on the main
     * thread, which is how refreshBadge and initialize call it.
     */
    public static void updateBadge(RewardButton button, RewardButtonManager.LabelState labelState) {
        // Creates the badge before any checks, so the hide branch below always has a view to act
        // on. After this first call, badgeView is non-null, and that changes how setEnabled
        // behaves.
        if (button.badgeView == null) {
            button.badgeView = new BadgeView(button.getContext(), button.button, button.badgeSize);
        }
        // If getParent() is null, the posted addView has not run yet or the view has been
        // detached, so the badge is hidden rather than drawn on an unattached view.
        if (button.button != null && button.getParent() != null
                && button.button.getParent() != null && button.shouldShowBadge && button.badgeVisible) {
            // The count is read from the SDK user singleton at the moment of the call. It is not
            // cached on this view.
            int displayUnclaimed = RakutenReward.getInstance().getUser().getUnclaimed();
            // Both the label state and a positive count are needed. A count of 0 or less, or any
            // other label state, hides the badge.
            if (labelState.equals(RewardButtonManager.LabelState.LABEL_STATE_NORMAL) && displayUnclaimed > 0) {
                String displayText = String.valueOf(displayUnclaimed);
                // Caps the text at three characters. For example, 42 shows as "42", 99 as "99",
                // and 100 or 150 as "99+".
                if (displayUnclaimed > 99) {
                    displayText = "99+";
                }
                button.badgeView.setText(displayText);
                // Applies the position and a zero margin each time, so a position changed through
                // setBadgePosition takes effect on the next refresh.
                button.badgeView.setBadgePosition(button.badgePosition);
                button.badgeView.setBadgeMargin(0, 0);
                // Moves the badge 8 pixels down from its resting place along the y axis, with a
                // bounce interpolator, over 400 ms.
                TranslateAnimation animation = new TranslateAnimation(0, 0, 0, 8);
                animation.setRepeatMode(Animation.REVERSE);
                animation.setInterpolator(new BounceInterpolator());
                // With fill-after set, the badge keeps the final 8-pixel offset once the animation
                // ends instead of jumping back.
                animation.setFillAfter(true);
                animation.setDuration(400);
                button.badgeView.show(animation);
                // Returning here skips the hide code below, which only runs when a condition above
                // fails.
                return;
            }
        }
        // Clearing the text as well as hiding keeps a stale count from showing if the badge is
        // shown again without new text.
        button.badgeView.setText(null);
        button.badgeView.hide();
    }

    /**
     * Sets up state that the constructors need right away and defers layout work to the main
     * looper. The button starts disabled at half alpha until the posted task calls setEnabled from
     * the SDK status. Calling this again would add another click listener, another manager entry
     * and another posted addView of the same button.
     */
    public final void initialize(Context context) {
        // Starts disabled and dimmed, so the button cannot be clicked before the SDK status is
        // checked in the posted task.
        button.setEnabled(false);
        button.setAlpha(0.5f);

        // Clicks go to the inner ImageButton, not to this layout. The listener is an inner class,
        // so it uses this view's context.
        button.setOnClickListener(new RewardButtonClickListener());

        button.setScaleType(ImageView.ScaleType.FIT_CENTER);
        button.setBackgroundColor(Color.TRANSPARENT);
        // Both the inner button and the frame are made transparent, so only the image shows.
        // updateImage later calls setBackgroundResource(0) on the inner button, which replaces its
        // transparent color.
        setBackgroundColor(Color.TRANSPARENT);

        // Register this button with the manager by weak reference.
        RewardButtonManager manager = RewardButtonManager.getInstance();
        // Locks the manager object while its shared list is checked and changed. The list holds
        // weak references, so registering does not keep a detached button in memory.
        synchronized (manager) {
            if (!manager.rewardButtons.contains(this)) {
                manager.rewardButtons.add(new WeakReference<>(this));
            }
        }

        // Picks one of two embedded base64 images. This is the same choice setButtonColor makes
        // later.
        if (buttonColor == RewardButtonColorType.LIGHT) {
            imageDrawable = new Base64Image("iVBORw0KGgoAAAANSUhEUgAAAEwAAABMCAYAAADHl1ErAAANVUlEQVR4XsVcCdi11RRdyzxFSKkkQ0kpaZ4HpCJUKjRRJKVBCI00SUlKQlQqlWiSoURFoVRImQkZMg/JPGV51tc5Pdv7vfe+57z3vfffz/M///Pde4Z91pn2XnufSwwkknYE8PiBmptWMz8AcCHJ//TtgH0rxnqSXgbg9CHamkEbx5A8sG8/EwMmaTkA1wF4RF8lZlzvXwCWJPm7Pv0OAdgVADbp0/kCrHMcyTf06X8iwCS9BMBZIzr+C4AVSf6kj2KT1pG0NIAvAVi8pa27ADyZpM+0KukNmKQlAbjDB6Qe/wngcgBbBg1uILl2lUYDFJZ0vwTWqqG5HwF4Qvj7HJI713Y3CWCfAfCs0OEhAN4B4CbPXvj8RJKvqVVskvKSjgOwf2jjewCeBuDrAJZNnwvACiS/W9NXL8AkeWY+GDr6BoBVSN4l6YkJtIeG7zcjaYCnLi3HhE2I1UneIumFAD4SlLCJsV2NUtWASVoCwA/DVvSt81SSnsU5kbQHgPcGRe4EsDzJX9YoV1s2TdZXACwc6m5H8sKg2y3WN3zvib65tK8+gLnzbUIHB5A8NnYoye1eAuD54fPLSG5RqlhtOUkPAXAZgA1C3ZNJ7tPQbVsAF4TPLiLpz4qkCjBJWwO4OLR8I8m12nqS9CAAnu3lw/f7kzy+SLPKQpI+AGDXUO0aAFuQ/GuzKUlfS2eav/KNuRbJr5Z0WQyYJLs9XwbwyNTwv90pyW+P6kjSiqlOvkmt3NNJfqFEudIykryKTgrlbZSuTPIXIybzOQA+CSCP/1KSzy3prwgwSfcC4EP7maHRg0ke3dWJpN0BvK8xmJVI/qqrbsn3ktZInsZ9UnmbN1uS/PS4+pIMWD4ifGOuR9J221gpBexVAN4dWvJWW5OkO+oUSb6ZfENluRXAzzorlhWwCeOLKEvpRK4G4AYA904VryLZ6bF0AibpsQB8s8Sbxyvkm2Xjmbs1bWIYpEVL6/Qs9znbhjZvSupL+ljjYvJZduO4uiWAvQ7A20MjZ5A0O1ElkjYCcHVVpbrCtwNYh6T/LxJJKyVjNpe/iaRX3kgpAWyz5PLkRrwN1+6aibYeJR0JwB5BFNtotfyUL5EHh0a8otYg6duvWJILZaP7SaGSfcx7bMpmY52AuYKkEwDsFyp7Fr0t/1isXSoo6bO+KUO9qhWbbmvTSY8ObbyYZLTgi9SSZFcuum12nVYdt6VLAbMzayXjcr2G5MZFmoVCkhZLh63ZhCx7kXxPV1sjbLuzSO7SVbf5vaS9AJwcPvcltG7Xli4CLK2ypQB4dSwTOjmB5Gt7KLtmmoB8Q7kJnz/Xj2tL0ikAXhnKVN3WuZ4km0c2K7J9aPfOZoXbGyvFgCXQmjaPP96E5FVdHbXMsG24SBX/NPmbf2trS9LLAZwWvrMFb77txzV9S/JW9o1tVyrLgSSPKWmnCrAE2p4A4vb5fbrKaw9cu06fArBhUPRMktG9mftK0srpho2mzY4kP1QyyLCybNzay4gc3UW2EUn+t6StasDSAJp+mzklb6mqS0DS4xIV9PCg7E4kzw2DNEgepN2sLPOc6pLBSjKDYiYliw/5jWr07gvY/QH4vDEpl8VG4DalRmMA5AUAPMtZTG37pro1sR7nA4hswqUAtqoNlUnaDcCpoR9Prs+tkb5w2yT0AiytMnsA9vAXCQ0fQvItJbMdy7SYLeanzIIcAODwUNbn1Wok/1DTh6TVAVwLwLe9xXbbtiRNQVVJb8ASaLanfHNm8W1j1+TzVVrcfU65TuSy7BVEs8VnzAYkbd4USzJFfMhHf7P4kG92NBFgCTSThzFkZXvG59nPi0d1N2A2V+yferu3SZFT3Vi5XlE2H2Ls4XKSz67RLZadGLAE2hkAovHoVeDDtMrlkbQVgI+2DKaae096nQjg1aE9X06mpP+xoAFbCIC9/BgtOpWkubBikeSIzjkm/xLt4gm173pw2vq3kDRx2SktpKJ5Mp9/3+qsPKbAICsszaYZWd+ckcLZg2QkD/9PFUmrpPiAt0iMIY4bkwPDvpGvJtm2Gr293ZZXedzepqvN+U8kgwGWQDOD6TMjiq/uew7qxBB45e0bYoR9B/HnFJ1y6H8uVyIFmM2c2pXLcixJ37gTy6CAJYXfBuD1QbPfAliO5B2SXgrgXQC8hceJt6FdJN+M9giiz9lWz+VsftgwdUTI3FuW60muMzFSqYFpAPbAtGXizWQXyL5bNBvyGHy2OLhittSRnjucgkDyT2kC7CDbI7AP+BQADlbYror2X27L9plvxuwnmtfaeKj4gTsZHLA0SA/GxqfzL3xTOojif1Gcl+E4geOCVfx+ikFunrisdRvtuj8D57E54l7l43atxKkAlkBzPNJsZnM7/SZtHxOHf+9SsOt7SV7JNh9WaJS1F2Impcq/7epvKoBJMitgRuMVDQW8ot5U69p0DSL1t3eaiJjTYdppe5I+RweRaQFmYByay2JDcR+Skc8aZACxkRSjdCqD/dws3pLrk2zl2WqVGBwwSTsBOLuhyCA2UMngkvF7ZQO0XjR2W3+DAjaC35oZWHmAkpw4Zw4tOtymnmJeSAn+88oMDViTcdiXpO2ukSLJmUDOwLaf9zyfN8kDcObPYwA8DMCvU6T87NKUKUnm6mzAZt7elPbSJM0Q95bBAEtG6ZlBk/NJvqhLM0mmcbKhaT/S50+krZtNOKfW9ExnrpmkZhDagDsvt7cMAlhyd74Tckgd0LCj25na3cKDlQzGxu3mJcHklnSAsYHars6HAsxpj6aSs+xOMtLB47ZkcxvHsubUbNSaK2ta9o6YL9M1KSnw64TgLKeQdCCnlwwFmN2azI7elqLi8xLZ2jQcscLsKu2XnXZJZh3MaDjHwzm0WYp4MkkOquyQKpkVXriv0TwxYCkEZqs6W/RV9G8LYPY7nd81j/eS5NcmXpH2KbMs25Vvnzh9T0KWPUk6KFwtQwB2BIBDU8/248xMxC0wVqkGYHbElxjnCUjyhWAnPcuhJI/qGrkkO+I56aQqrzW2PQRgZlodEbdcR3K9LuXj9w3AWgO5zfYkOQKUne5zSdpY7pqYmDnkbbkUSfu1VTIEYOaicjvVb3gagB1O8rCuETTCcmZeYzZQa3VJzi70u6gszyDps7dKJgIssZsxga3aqm8A9laSB3WNQJIfVeRnLxeTjGnwowCzARvZkV1JRruxq9u57ycFzGTeJ0JPG9ZmSDcAu41kfA80bxCS/Njq+4EkPIpkPkO7tqW34n1ToZNIxojSTABrJgvbLvIrkWJpuSV3ITnqhZw5+2YSnLMhndzbKZKsW56QS0j63UGVTLrC3gggpgktUuurjbDDdiB5XhyJJJstTkNwn1muJbl+6Ygl2fzJ0amirOlm25MC5mCHgx5ZFq0l68a4Rs7cdu6DLxWfP74JYyTIdpqDssVxxsYLkCtIbloKdi43KWBmVN8fOvVzOvuUxdLTlzRYm5KsysqWZDfLDIjlApLx7UCRzpMC5hmKLy6cHlCViNIAzA9UHQuI+a/Ngdhi37vE8W5WlGTDOnskx5OMbypnAtijAETjb+vaFKKmHZb8Rb/q9RZ0Mp35MEeB/G7IORxXlqYLNM5Ax0LnQndJ5p2TJYhNtMLcgaR4VZ9Gshn4GKtHH8O1ZGAtq6v5uNSpU1+sbWsIwOwsO0ZouZmk8yWKZYaA+dlhzvh2isHibU8DuxQfArCmaeEngb7himSGgJnMzE8Xq3dCHswQgDm67VTK/PyuKnd/FoBJMpcWM3d6nV8GbWLA0jlm9yg/0DRL6mc1ppE7ZUaAfdwBlqSM45MLlaaZNwcwFGBN86KIo0pgR4q6iK3onIVQQJIzd2JebDWjEvsbBLA0cNtHzqqxmG/3Wdb5SmOaKywlrZhszO6Qs6cXq3XfpgWYfbr4ltvZO863H/tqV5IHlMNqg64wSfFm9LiPIPnmmhU6lS2ZG5Xk9MyY13oeyRx8aNVTUszDGOwHQVp+osvpVabPi57IjAJ1sC2ZtqXzW53iFPNcHf155ygFJNkC9wq7s48h2dauJCfu+aCPb5N6PSKb6gpLoDlfyyyDUy2zTO33KpoDkmS62jkUEazDSMYXJb135aArLGxN08emf2PWoWOKB/XxA0tHlzKH/GjU/meWosBKaR9TASytNL9v9JkWMxDtAZhRLf6tm5KBSDJlYya2+cNDnrTdah+MjetzaoAl0JyB44BFnHFzWf7s6Jr45Yizys8GfcmYpompBL6Z/YDV2Y4THfJTP8NazhT/RqIfcMVcLRdzBMc5/UeS9EVRLJIMjgMfXlHNX6Aze7IzyZjrUdx2V8GprrBwpjkN3Mzs9iMUcs6WfxXAWT/+wTbnivkzrw7nrDpwYaPYFLXfI8WfTYhNOqjsLVg1AV0gxe9nAlgAzsatI9DVv0bQMSgnwNjoHRltqgFlgZ1hozqW5F8VcMqRjdr86LPPmJzLejrJD/ep3KfOTFdYy/lmsPyE2b6e7Te/Yhunk4MYfsLsQIuzCYsYkT7AjKqzQAEbcfP5vHPapg1P23F+A357V+LckKCMa+t/BufXifBehd4AAAAASUVORK5CYII=")
                    .toDrawable(context);
        } else {
            imageDrawable = new Base64Image("iVBORw0KGgoAAAANSUhEUgAAAEoAAABKCAYAAAAc0MJxAAAScklEQVR4Xs1cD3QV5ZW/d15eTAIYEmyFlm1rRSAJWAQRyFOJZL5JIopLNW1prdS6tmvPKqLdbV3UhQYopdR/5ygC3aqVxVZq18q64c1MQsAX2OB/bdXtboXtUq1/SgjQTJL3Zu6e+87MO5+PvMzMey9sv3M4nLz5vu/e7zffn3t/936DUKRy6NChiaWlpZVF6q6o3TiOY0+ePPl3iEj5doz5NpTbLVmy5FIiegIA/iKBAgAbEQ8MDAxcrev6n/MZc8FAaZo2xrbtFwFgWj4KnM42RLSys7PzvnxkFgyUqqr3IOLKfIR7bRARUqkUDA0NQXl5eSFd+bV9h4hqTdPs86uY/bwgoDRN4yW3BwCUYQQfRMTVjuOU+ill2zbU1tZCY2MjbNmyBfjvfIuiKDYR1QHAOgCIZPdjWdYdiURiQ9j+8waKlxwRPQ8ANa5QXvv8pj7h/j0IAJ83DOPfwypVaH0hxF4AuFTqJwkAUf7bsqz3t23bVltTU/OnMHLyBkoI8SMAuE0S9h0iakdEBu8M9/deRVEuisfj/x1GqULqqqr6z4j4dWlZ/xQAOonoURcouOGGG9Zcf/31q8PIyQuopqamSxzH6fKWHBG9VFVVtWDnzp1Dqqreioj3SooeqKysbOBnYRTLp66mad8goi1S298S0UW8JwkhXgOAmY7jQHV19dFZs2bVrlq16r2gckIDdeWVV1YMDAzwrKl1hfC0rjcM4wVPqBDiKV52khI/Mgzj20GVyqdeY2PjXEVR9gFAmdve4uXn6aVp2jVEtJOfMViKovzAMIzvBpUVGihN035IRPKg2wzDuFsW2NDQcFY0GmUwP+P9TkR/bZrmr4IqFqbe4sWLq4aGhnoA4Dyp3Y2GYfzY+3v16tVKd3f3fwDAXP6NiI47jlPb2dn5hyCyQgGlqurFiMgbpXfKvVJSUjK/vb2dN+6PFCHEQgDokE6eD2zbntvZ2fk/QRQLU0fTtF8Q0dXSS9lqmuY3s/tQVXUxIv6b9Pv9hmHcGkRWYKDmzJlTUV1dfRAA+OjlklIUJRaPx/m3YYuqqqsQca30sCuZTIqurq5UEOWC1BFC/AMA/ECq+/zJkycXHjhwgJfeKUVV1X2IeIn74M/JZHJGV1fXYT9ZgYGKxWIbKyoq/l7qcL1hGKt8BKAQoh0AmkK289M7/VzTtEVEpEuz9igAzDcM479ytcBtHMfpYCM3/bZTqS179uz5Wz+BgYC66667Ynv27NlbXl6eNuAQ8bWhoaF5XV1dA34ChBBsV/FGP8mtS4j4SwDILFe2yidOnAjnnnsu9PT0eJutX9e8zwgA+JhXERGX6rr+tF9DIYTObV2PYGDSpEnn79ixIye46TH7dXr06NHKW265JXHkyJEZ0WjaZjvJQkzT5I0xUNE0rYWIchqeRXJhgszwtL4bNmyo37NnT8JxHOSXNGnSpEd37Nhx/UiD8QVq//79zbfffnv7uHHj+A1yX+2GYVweCCGpkhBiPQDckasdH9nJZBLOOMOzVUNJiMdisctXr17tBG3V1ta2Q9f1ZSyPiJL333//3BkzZryaq70vUEeOHJl80003vdrf31+tKOnDboiIvmqa5pNBleJ6DQ0NJSUlJZ3SRso/HwOA/bZtn1FZWQlnn302HDp0KL30chRerp8DgE9Kz3+fTCZ5G/hjGH02b968evv27f9UUVEBJ06cgBUrVty2bNmyjKGc3ZcvUNxg1apVS/fu3ftLybM/rihKfTwe/00Y5TRNO8f1DydwOyI6EYlE1JFOTrn/5ubmz9i23S35k0lFURrj8fhzYfRYs2ZN08GDB58ZHBws5VUSjUY/vPfee2M1NTW/zXtGeQ1jsdiaiooK2bD8dUlJSay9vf14GCVlC9ltd6ivr2/uwYMHR3RSXY8gAQAXSPJuNQzj/jDyW1pazh0YGDigKMrHeIWkUimaPHnyFY8//viIznugGeUqwkc9nyhLPMWI6OemaX4pjKJcV9O0B4joZq9df3//U93d3deM1I+maY8R0XVeHUTkPeYrYWS7YLOPmrbOudi2fUdnZ6cv7RIGKGhqaqq2bXs/Isps5ncNw5ANPl/dGxoayqLRKC+XC7nywMAA72Er2traHhiusaqqNyOi/OzX5eXl9c8888wJX2FSBSEEMwjL83nRoYBiAaqqXoCIPMgxrkCHiC43TTMeRmlVVZnH6kHEcbxPlJWVDdx4442XXHXVVRnn2pXHbhO7QmkCkPc1AIiZpvl6GHmapq0konvcWcT9vDZu3LiLg4IdGigWJIS4FgAelxR9LxKJzN+9e7evKyAPTtO05R5PxKxmWVnZW0Q0z9v3GhoaJkajUbbXPi0tuWt1Xf+XkCAJ5srYgndplmPnnHNO/caNG98M2k9eQLlgbQKA26UBHIhEIpcN5yCPpIxMtPEgIpHIT3Vd5+XBe+Ju3tKk9oGdWK+Ne9IeAICz+TfLsvgU/3xLS8u/BgWJ6+UNVGtra6Svr283EamSwC2GYfj6TbKCDQ0NY91Z4znb7CLxjGVTok3aT57r7e1tfPHFF5n/ClQWLFhQPnbsWOb053kNLMtak0gkQrGbBQHFjXMsjW/qur410EjcSk1NTbNt204goheCYXahRF7atm3PC0vRZNPCRPS0aZpLw+iWWTH5NMraZ+qJqFPiyQeI6LIwviD319zc/K1kMvmga/3LIjiqsjjsYaFp2i1EJNtYb5WWltY/++yzvfmMOe+llwVWNld9CBHn67r+fhil2traHjUM41rX32Pd+N+dhmGwnxi4uPQLn8LpWel6AJfE4/Gcvpxf50UBioUIITYDQGZ/QsTd9fX1i0dyVFtbW0uPHTt2vuM4884666xZY8aMmXn48OELIpEIO5WsG///KiL+kYj+k+kax3EOdnR05HQ1Fi1a9OlIJMKbt0fr8J63TNf1n/mBMdLzogHV0tJyRiqVYnsnllnXiBt0XT+FMRBCzCKiLyPilQAw3aNZXL/LYyly6c2O8YuI+ItUKvWkzHm7hizrUC81DhVEyCW0aECxAFVVP6UoSg8RTZQEfsEwjHT0Q1XV+YjI1C0DlNmsC+CjjhLRY9Fo9J729vYjQohtAPA3kuz2WCx2RRj65bQA5S7BRgDg/cELZ/cpirLUcRwOX31ruPC74zjvVFdXv15bW/tGT0/PYdu2ecPlk4/JqY8T0bmIOMPl60/JmHGXpgkAbFakCyL+LhKJLGhvb/+gkCWX6a8YnWT3IbsLI/TPA3iKiDgG+HyQxAmXVl6IiF8kohbPrZFk9Luh85NsqMqxxkLHWdSlJysjhHgYAE4JGQHAhwDwQDKZ3BaWbJP7V1V1pptFw1a8nCTCNOza7FjjXzJQ3wOAu7IUfMKlNYoW23PD+8xMzpFkfUBE15um+WyhAI3q0hNC/KObduPJ4ZNqhWEYcl5AscYALs/ESSOy+2Qh4hW6rrMxXHAp+tLTNO0rRLRd0uwYEbWapsmb7agWIcR3OMgiCfmT4zj1I9ldQRUqKlCNjY21bB4AwFhWwLWIF4fltIMqP1w9VVW/jYg/lJ69kEwmLwkSgxxJbtGA4ihLNBrlvATP2ONN9WrDMHLSGa6BuM6yrGnNzc2r77zzhebTWAuXlGU8wGg2nGck4qi/CYSiXQHPeo1TbuXiOScgsAxv1xgFQ0oIQSfcHzSecVXOSEE8++/4nhebW3t/gsvvHD79u3bv60oyme9kLfU33uI+EhZWdl6P1bSfWlMr1zsth9SFGV22KiRDFpRgFJVtRIROXTlxdteHT9+/EV+yWMyw8nuCye7BgiAvkxE15im+fZIS8XdBphWTlM3iPiUrusjBjBGfellk/+IqOm6bvjtNcNQynITDl8x+3BmVsCT67ypKMrF8XickzJyFiEEBz3YZeJiO44zu6OjgzPvQpeCZ5Q7zV/x0oE4S9g0zUVBNMkGimeVoigc8b0TAHbV19d/2NPTMzaVSvESYrssYysh4jZd178xkhxN09j9eQsAqtx6DxqG8XdBdMuuUzBQQghmCzgwmS5BM0q4rgyUC9K7juM0mqZ5Cum/ZMmScZZlcZDS23eYEq4bKcWHZaiq+iAiso/J5Z1kMjmtq6uLXZxQpRhAydP7SFlZ2bRdu3axz+VbZKA4q2TJkiXXrVy5Uo7ufKQPTdOmE9HLUp7m7YZhpENQuYrLWDA/lS79/f1ad3e377YwGjOKlZjvdvyIYRiZ1GU/pDygOFRVXV39/tq1a6dMnz59xKCmEIL5Jm9pbzcM46sjyWFysK+v7w1mILjewMDA95977jn2HEKVgmaUm9TKCVjjWSoRLTdNk/O6AxUPKD7tpk2b9srWrVvlvIJh+9A0bSsR3eg+3GUYRibEn0uoEIJnaZqCsSzLSCQScggskK4FAaVp2hwi8iK7RERzTNPkpRGoeEC5yVy/X7NmzdTzzjvvlMRZuTNN054moqvc33xnFNeTaR/Lst7esmVLTV1dXai890KBupKInnGV5nTkqR0dHYGT3OU9ynEcWr58uXrdddfldGLdGcynWDptCBFv03U9Z06TB7CqqlchYjpl0bKs45s2bZo6f/78wHqmZQV69TkqyQYjABxBxOlh7sNlAQVjxox56fjx4wtznUpCiJ8AgJdCyLlRtUGuj8gns2VZyXXr1tUtXLhwxJzN7CEXBJQQgmkNjr6kqdfKyspaP2tcViDbjnJvFCQURVkRj8dfkmbEpxBxDQB8zfstiB3l1ZW3CMuynPXr18+89NJL3wgzSQoFiol8JvS5HE4mkzVhvPQRLHPmyzlIcRgRz3JD4ukDwy2BLHMJqHlElE7OtSzL3rhx44z6+npewoFLoUC1AoCXy/lhaWnp1DCR2CygnMHBQaVYvl7WzOVTLp2WZFlW/7p166YvXLjwfwOjVIQ9ii82MrXCJeU4Tl0YkswDitmDKVOmvBKLxR5i9gARpw7HHgDAT8rLy7/vxx5kA6Bp2g1ElL4XY1nWu21tbVMvu+yyUNZ5QTPKTT7lKZzOeSaiK8Lw1LIdVVdX9/JDDz00u7W1tby3t5f5qAuIaAKTf2H5qGGAyvBTlmUdTCQSmeyWoLOqIKDmzJkTraqqel1KVfTloIbbzNngrK2tfWXz5s2+BmfQgWXJyXgP/f39P+7u7vYM1sDdFQQUSxFCsCXuuREvGIaRSST100KeUaMFlJuLwLM+fY/PsqzliUQisPfgjaFgoDRN+5L7zQPu01YUZU7QrJHTAZQQYgUAeFf4rcHBwWn79u0LtZHzwAoGijOFHcdh463aRT8w5zPaQLlcGbtUHI5nW2+3ruscYQ5dCgbKXX6ZlB93863Tdd33rY02UKqqfgERf+6hwpcfTdPkm12hS1GAcvlpZjnT168AgBPCRryt5AKczi4ejc3czd9knaa6Or05fvz4WWE8BxnNogDFHQ6TL9nsl07o+YoMVE1NzesPP/wwh6iKUrL48oKTyYoG1KJFiz4ZiUSYuPf2qiPsehiG8U6ukQsh+Drbs4ODgzB79uzEfffd511hLQgs9+7wLmkP7jQMg7OX/3+/9uONSgjBTusj0ii7k8lkcy42gO2w6urqOyzLqtE0bePdd98dmMvKhWRTU9PnHMdhqsZ7YScRca6u66F8u+z+izajJLAYqIyXzz5WeXl5a1i3I58p5YLEt9Ane+0R8Wu6rj+WT3+jskd5nbqbKN84yHwbhb/dpCjKl8NeAQkzOFVVmxCRKV/5jvGwOaRh+s0Ank8jvzaNjY0TFEXh0NJFUl3+JNHN+R7PuWTy8p0wYQJ/F4ZvI2S+7oOIm3Vd98JUfir7Pi/60vMkumCxDcM5nXL5maIoawvJA5BkNCuKwoSe/EL4hNuk67r86QFfIPwqjBpQLJhTqm3bZs/9pixFBhDxScdxHunt7e0Oc7+FPy+STCY1IuIocXZEmuOJt41GwtqoAiVt8Mvcr1381TBv7s3BwcG9M2fO3L906dK3NmzYwFfaTtq2badSqWhJScmZiqJMdhyHbSy+u8cmhPeNKrm7Uyhkv1kS5vlpAYoVcvMAOGGCKQ5OvMgUL8+cOfNoNMqzoh8RU0TElxn5AuVId/zfJqJNVVVVW3fu3Jn/p8x8UDttQHl6qKr6WUVRvk5EXwSAKd7vnHvg5h8EfdGc2fdISUnJE2EvgAcV8JGXmU+jYrThBNUTJ07wzSz+bMiCkpKSKZFIZAJfsc+mgYmIZ9h7RPQmIu5TFMXo7OzMRGmKoY9fH6d9RuVSqKenZ8KZZ575iXfffffjHKKPRCIRROSPURzlVKD+/v4/NDU15fUNTT8Qgjz/P/2tKcME+X8SAAAAAElFTkSuQmCC")
                    .toDrawable(context);
        }
        // Posted to the main looper, so it runs after the constructor returns. The button is
        // attached to this layout only then, and updateBadge sees a parent only then.
        new Handler(getContext().getMainLooper()).post(new Runnable() {

            @Override
            public void run() {
                LayoutParams layoutParams;

                // The inner button fills the frame with no margins. The badge is laid out against
                // the inner button rather than against this frame.
                layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.setMargins(0, 0, 0, 0);
                // Adding the child here, and not in the constructor, is what makes
                // button.getParent() non-null for updateBadge.
                addView(button, layoutParams);

                // Enabled only if the SDK status is ONLINE. Because badgeView is still null at
                // this point, setEnabled only sets shouldShowBadge and posts no refresh, so
                // updateBadge below sees the matching flag.
                setEnabled(RakutenReward.getInstance().getStatus() == Status.ONLINE);

                // Read inside the posted task, so the badge uses the label state current when the
                // task runs, not when the view was constructed.
                RewardButtonManager.LabelState labelState = RewardButtonManager.getInstance()
                        .getLabelState();

                // Draws the image before the badge, so the badge is placed over a button that
                // already has its content.
                updateImage();

                // This first call creates the BadgeView, because none exists yet.
                updateBadge(RewardButton.this, labelState);
            }
        });
    }

    /**
     * A helper function to read the size of the wrapped {@link ImageButton}
     *
     * @param attrs {@link AttributeSet} The attributeSet passed to the class.
     */
    public final void readLayoutSize(AttributeSet attrs) {
        // Reads only layout_width and layout_height from the XML attributes. Index 0 is the width
        // and index 1 is the height.
        TypedArray layoutA = getContext().obtainStyledAttributes(attrs, new int[]{
                android.R.attr.layout_width,
                android.R.attr.layout_height
        });
        // Guards against a null array before reading from it and recycling it.
        if (layoutA != null) {
            try {
                // Takes the smaller side, so the badge fits a non-square button. For example, a
                // width of 96 px and a height of 80 px give 80. A value given as match_parent or
                // wrap_content is not a dimension, so getDimensionPixelSize throws, the exception
                // is ignored and badgeSize keeps its earlier value.
                badgeSize = Math.min(layoutA.getDimensionPixelSize(0, 0), layoutA.getDimensionPixelSize(1, 0));
            } catch (UnsupportedOperationException ignored) {

            }
            // Recycles the TypedArray even when the size could not be read, because the catch
            // block above handles only that exception.
            layoutA.recycle();
        }
    }

    /**
     * Safe to call from any thread. It captures the label state now and posts the image and badge
     * redraw to the main looper, because view changes must happen there. Each call posts its own
     * task, so several quick calls cause several redraws.
     */
    public final void refreshBadge() {
        // Marked final so the anonymous Runnable below can capture it. The badge therefore
        // reflects the label state at the time of the call.
        final RewardButtonManager.LabelState labelState = RewardButtonManager.getInstance()
                .getLabelState();
        // A new Handler on the main looper is made each time, just to post this task.
        new Handler(getContext().getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                updateImage();
                updateBadge(RewardButton.this, labelState);
            }
        });
    }

    /**
     * Clears both the background and the image first, so switching between the built-in image and
     * a custom resource does not leave the old one visible. Only one of the two is set again
     * afterwards.
     */
    public final void updateImage() {
        button.setBackgroundResource(0);
        button.setImageBitmap(null);
        // Built-in mode shows imageDrawable as the image content.
        if (useImage) {
            button.setImageDrawable(imageDrawable);
        } else {
            // Custom mode shows resourceId as the background. When resourceId is 0, the button
            // ends up with neither an image nor a background.
            button.setBackgroundResource(resourceId);
        }
    }


    /**
     * Getter for badge position property.
     *
     * @return {@link BadgePosition} The badge position property value.
     */
    public BadgePosition getBadgePosition() {
        return badgePosition;
    }

    /**
     * Getter for wrapped {@link ImageButton} instance.
     *
     * @return {@link ImageButton} The wrapped ImageButton instance.
     */
    public ImageButton getButton() {
        return button;
    }

    /**
     * Getter for Button Color Type property.
     *
     * @return {@link RewardButtonColorType} The Button Color Type property value.
     */
    public RewardButtonColorType getButtonColor() {
        return buttonColor;
    }

    /**
     * Getter for resourceId property.
     *
     * @return int The resourceId property value.
     */
    public int getResourceId() {
        return resourceId;
    }

    /**
     * Getter for badgeVisible property.
     *
     * @return bool The badgeVisible property value.
     */
    public boolean isBadgeVisible() {
        // Reports visible only if the host has not hidden the badge and the button is enabled.
        // This is the same pair of flags updateBadge checks.
        return badgeVisible && shouldShowBadge;
    }

    @Override
    public boolean isEnabled() {
        // Reports enabled only when both this layout and the inner button are enabled. Normally
        // setEnabled keeps the two in step.
        return super.isEnabled() && button.isEnabled();
    }

    /**
     * Setter for BadgePosition property.
     *
     * @param badgePosition {@link BadgePosition} The value to set for {@link BadgePosition} property.
     */
    public void setBadgePosition(BadgePosition badgePosition) {
        this.badgePosition = badgePosition;
        // The new position is applied on the next main-thread redraw, not immediately.
        refreshBadge();
    }

    /**
     * Set BadgeVisible property.
     *
     * @param visible {@link Boolean} The value to set for badgeVisible property.
     */
    public void setBadgeVisible(boolean visible) {
        badgeVisible = visible;
        // Hiding takes effect on the posted redraw, where updateBadge sees the flag off and hides
        // the badge.
        refreshBadge();
    }


    /**
     * Disabling also turns off shouldShowBadge, which hides the badge. Enabling turns it back on.
     * The null checks let this run before the badge or the inner button exists. Before updateBadge
     * has created the BadgeView, only the badge flag is set and no refresh is posted.
     */
    @Override
    public void setEnabled(boolean enabled) {
        // Sets the frame's own enabled state first, so the isEnabled override can combine it with
        // the inner button's state.
        super.setEnabled(enabled);

        // Once the badge exists, enabling or disabling also posts a redraw through
        // setShouldShowBadge. Before that, only the flag is set.
        if (badgeView != null) {
            setShouldShowBadge(enabled);
        } else {
            shouldShowBadge = enabled;
        }

        // The inner button is matched in both enabled state and alpha. For example, enabled gives
        // alpha 1.0 and disabled gives alpha 0.5, the same dimmed look initialize starts with.
        if (button != null) {
            button.setEnabled(enabled);
            button.setAlpha(enabled ? 1.0f : 0.5f);
        }
    }

    /**
     * Picks the skin according to the {@link RewardButtonColorType} type.
     *
     * @param colorType {@link RewardButtonColorType} The color type value to set for {@link #buttonColor} property.
     *
     * @see RewardButtonColorType
     */
    public void setButtonColor(RewardButtonColorType colorType) {
        // Keeps the context so the base64 image can be turned into a drawable below.
        Context context = getContext();
        // Stored before the image is chosen, so the branch below and any later getButtonColor call
        // agree.
        buttonColor = colorType;
        // Only the built-in image changes here. If setImage has switched to a custom resource,
        // updateImage keeps showing that resource until useImage becomes true again.
        if (buttonColor == RewardButtonColorType.LIGHT) {
            imageDrawable = new Base64Image("iVBORw0KGgoAAAANSUhEUgAAAEwAAABMCAYAAADHl1ErAAANVUlEQVR4XsVcCdi11RRdyzxFSKkkQ0kpaZ4HpCJUKjRRJKVBCI00SUlKQlQqlWiSoURFoVRImQkZMg/JPGV51tc5Pdv7vfe+57z3vfffz/M///Pde4Z91pn2XnufSwwkknYE8PiBmptWMz8AcCHJ//TtgH0rxnqSXgbg9CHamkEbx5A8sG8/EwMmaTkA1wF4RF8lZlzvXwCWJPm7Pv0OAdgVADbp0/kCrHMcyTf06X8iwCS9BMBZIzr+C4AVSf6kj2KT1pG0NIAvAVi8pa27ADyZpM+0KukNmKQlAbjDB6Qe/wngcgBbBg1uILl2lUYDFJZ0vwTWqqG5HwF4Qvj7HJI713Y3CWCfAfCs0OEhAN4B4CbPXvj8RJKvqVVskvKSjgOwf2jjewCeBuDrAJZNnwvACiS/W9NXL8AkeWY+GDr6BoBVSN4l6YkJtIeG7zcjaYCnLi3HhE2I1UneIumFAD4SlLCJsV2NUtWASVoCwA/DVvSt81SSnsU5kbQHgPcGRe4EsDzJX9YoV1s2TdZXACwc6m5H8sKg2y3WN3zvib65tK8+gLnzbUIHB5A8NnYoye1eAuD54fPLSG5RqlhtOUkPAXAZgA1C3ZNJ7tPQbVsAF4TPLiLpz4qkCjBJWwO4OLR8I8m12nqS9CAAnu3lw/f7kzy+SLPKQpI+AGDXUO0aAFuQ/GuzKUlfS2eav/KNuRbJr5Z0WQyYJLs9XwbwyNTwv90pyW+P6kjSiqlOvkmt3NNJfqFEudIykryKTgrlbZSuTPIXIybzOQA+CSCP/1KSzy3prwgwSfcC4EP7maHRg0ke3dWJpN0BvK8xmJVI/qqrbsn3ktZInsZ9UnmbN1uS/PS4+pIMWD4ifGOuR9J221gpBexVAN4dWvJWW5OkO+oUSb6ZfENluRXAzzorlhWwCeOLKEvpRK4G4AYA904VryLZ6bF0AibpsQB8s8Sbxyvkm2Xjmbs1bWIYpEVL6/Qs9znbhjZvSupL+ljjYvJZduO4uiWAvQ7A20MjZ5A0O1ElkjYCcHVVpbrCtwNYh6T/LxJJKyVjNpe/iaRX3kgpAWyz5PLkRrwN1+6aibYeJR0JwB5BFNtotfyUL5EHh0a8otYg6duvWJILZaP7SaGSfcx7bMpmY52AuYKkEwDsFyp7Fr0t/1isXSoo6bO+KUO9qhWbbmvTSY8ObbyYZLTgi9SSZFcuum12nVYdt6VLAbMzayXjcr2G5MZFmoVCkhZLh63ZhCx7kXxPV1sjbLuzSO7SVbf5vaS9AJwcPvcltG7Xli4CLK2ypQB4dSwTOjmB5Gt7KLtmmoB8Q7kJnz/Xj2tL0ikAXhnKVN3WuZ4km0c2K7J9aPfOZoXbGyvFgCXQmjaPP96E5FVdHbXMsG24SBX/NPmbf2trS9LLAZwWvrMFb77txzV9S/JW9o1tVyrLgSSPKWmnCrAE2p4A4vb5fbrKaw9cu06fArBhUPRMktG9mftK0srpho2mzY4kP1QyyLCybNzay4gc3UW2EUn+t6StasDSAJp+mzklb6mqS0DS4xIV9PCg7E4kzw2DNEgepN2sLPOc6pLBSjKDYiYliw/5jWr07gvY/QH4vDEpl8VG4DalRmMA5AUAPMtZTG37pro1sR7nA4hswqUAtqoNlUnaDcCpoR9Prs+tkb5w2yT0AiytMnsA9vAXCQ0fQvItJbMdy7SYLeanzIIcAODwUNbn1Wok/1DTh6TVAVwLwLe9xXbbtiRNQVVJb8ASaLanfHNm8W1j1+TzVVrcfU65TuSy7BVEs8VnzAYkbd4USzJFfMhHf7P4kG92NBFgCTSThzFkZXvG59nPi0d1N2A2V+yferu3SZFT3Vi5XlE2H2Ls4XKSz67RLZadGLAE2hkAovHoVeDDtMrlkbQVgI+2DKaae096nQjg1aE9X06mpP+xoAFbCIC9/BgtOpWkubBikeSIzjkm/xLt4gm173pw2vq3kDRx2SktpKJ5Mp9/3+qsPKbAICsszaYZWd+ckcLZg2QkD/9PFUmrpPiAt0iMIY4bkwPDvpGvJtm2Gr293ZZXedzepqvN+U8kgwGWQDOD6TMjiq/uew7qxBB45e0bYoR9B/HnFJ1y6H8uVyIFmM2c2pXLcixJ37gTy6CAJYXfBuD1QbPfAliO5B2SXgrgXQC8hceJt6FdJN+M9giiz9lWz+VsftgwdUTI3FuW60muMzFSqYFpAPbAtGXizWQXyL5bNBvyGHy2OLhittSRnjucgkDyT2kC7CDbI7AP+BQADlbYror2X27L9plvxuwnmtfaeKj4gTsZHLA0SA/GxqfzL3xTOojif1Gcl+E4geOCVfx+ikFunrisdRvtuj8D57E54l7l43atxKkAlkBzPNJsZnM7/SZtHxOHf+9SsOt7SV7JNh9WaJS1F2Impcq/7epvKoBJMitgRuMVDQW8ot5U69p0DSL1t3eaiJjTYdppe5I+RweRaQFmYByay2JDcR+Skc8aZACxkRSjdCqD/dws3pLrk2zl2WqVGBwwSTsBOLuhyCA2UMngkvF7ZQO0XjR2W3+DAjaC35oZWHmAkpw4Zw4tOtymnmJeSAn+88oMDViTcdiXpO2ukSLJmUDOwLaf9zyfN8kDcObPYwA8DMCvU6T87NKUKUnm6mzAZt7elPbSJM0Q95bBAEtG6ZlBk/NJvqhLM0mmcbKhaT/S50+krZtNOKfW9ExnrpmkZhDagDsvt7cMAlhyd74Tckgd0LCj25na3cKDlQzGxu3mJcHklnSAsYHars6HAsxpj6aSs+xOMtLB47ZkcxvHsubUbNSaK2ta9o6YL9M1KSnw64TgLKeQdCCnlwwFmN2azI7elqLi8xLZ2jQcscLsKu2XnXZJZh3MaDjHwzm0WYp4MkkOquyQKpkVXriv0TwxYCkEZqs6W/RV9G8LYPY7nd81j/eS5NcmXpH2KbMs25Vvnzh9T0KWPUk6KFwtQwB2BIBDU8/248xMxC0wVqkGYHbElxjnCUjyhWAnPcuhJI/qGrkkO+I56aQqrzW2PQRgZlodEbdcR3K9LuXj9w3AWgO5zfYkOQKUne5zSdpY7pqYmDnkbbkUSfu1VTIEYOaicjvVb3gagB1O8rCuETTCcmZeYzZQa3VJzi70u6gszyDps7dKJgIssZsxga3aqm8A9laSB3WNQJIfVeRnLxeTjGnwowCzARvZkV1JRruxq9u57ycFzGTeJ0JPG9ZmSDcAu41kfA80bxCS/Njq+4EkPIpkPkO7tqW34n1ToZNIxojSTABrJgvbLvIrkWJpuSV3ITnqhZw5+2YSnLMhndzbKZKsW56QS0j63UGVTLrC3gggpgktUuurjbDDdiB5XhyJJJstTkNwn1muJbl+6Ygl2fzJ0amirOlm25MC5mCHgx5ZFq0l68a4Rs7cdu6DLxWfP74JYyTIdpqDssVxxsYLkCtIbloKdi43KWBmVN8fOvVzOvuUxdLTlzRYm5KsysqWZDfLDIjlApLx7UCRzpMC5hmKLy6cHlCViNIAzA9UHQuI+a/Ngdhi37vE8W5WlGTDOnskx5OMbypnAtijAETjb+vaFKKmHZb8Rb/q9RZ0Mp35MEeB/G7IORxXlqYLNM5Ax0LnQndJ5p2TJYhNtMLcgaR4VZ9Gshn4GKtHH8O1ZGAtq6v5uNSpU1+sbWsIwOwsO0ZouZmk8yWKZYaA+dlhzvh2isHibU8DuxQfArCmaeEngb7himSGgJnMzE8Xq3dCHswQgDm67VTK/PyuKnd/FoBJMpcWM3d6nV8GbWLA0jlm9yg/0DRL6mc1ppE7ZUaAfdwBlqSM45MLlaaZNwcwFGBN86KIo0pgR4q6iK3onIVQQJIzd2JebDWjEvsbBLA0cNtHzqqxmG/3Wdb5SmOaKywlrZhszO6Qs6cXq3XfpgWYfbr4ltvZO863H/tqV5IHlMNqg64wSfFm9LiPIPnmmhU6lS2ZG5Xk9MyY13oeyRx8aNVTUszDGOwHQVp+osvpVabPi57IjAJ1sC2ZtqXzW53iFPNcHf155ygFJNkC9wq7s48h2dauJCfu+aCPb5N6PSKb6gpLoDlfyyyDUy2zTO33KpoDkmS62jkUEazDSMYXJb135aArLGxN08emf2PWoWOKB/XxA0tHlzKH/GjU/meWosBKaR9TASytNL9v9JkWMxDtAZhRLf6tm5KBSDJlYya2+cNDnrTdah+MjetzaoAl0JyB44BFnHFzWf7s6Jr45Yizys8GfcmYpompBL6Z/YDV2Y4THfJTP8NazhT/RqIfcMVcLRdzBMc5/UeS9EVRLJIMjgMfXlHNX6Aze7IzyZjrUdx2V8GprrBwpjkN3Mzs9iMUcs6WfxXAWT/+wTbnivkzrw7nrDpwYaPYFLXfI8WfTYhNOqjsLVg1AV0gxe9nAlgAzsatI9DVv0bQMSgnwNjoHRltqgFlgZ1hozqW5F8VcMqRjdr86LPPmJzLejrJD/ep3KfOTFdYy/lmsPyE2b6e7Te/Yhunk4MYfsLsQIuzCYsYkT7AjKqzQAEbcfP5vHPapg1P23F+A357V+LckKCMa+t/BufXifBehd4AAAAASUVORK5CYII=")
                    .toDrawable(context);
        } else {
            imageDrawable = new Base64Image("iVBORw0KGgoAAAANSUhEUgAAAEoAAABKCAYAAAAc0MJxAAAScklEQVR4Xs1cD3QV5ZW/d15eTAIYEmyFlm1rRSAJWAQRyFOJZL5JIopLNW1prdS6tmvPKqLdbV3UhQYopdR/5ygC3aqVxVZq18q64c1MQsAX2OB/bdXtboXtUq1/SgjQTJL3Zu6e+87MO5+PvMzMey9sv3M4nLz5vu/e7zffn3t/936DUKRy6NChiaWlpZVF6q6o3TiOY0+ePPl3iEj5doz5NpTbLVmy5FIiegIA/iKBAgAbEQ8MDAxcrev6n/MZc8FAaZo2xrbtFwFgWj4KnM42RLSys7PzvnxkFgyUqqr3IOLKfIR7bRARUqkUDA0NQXl5eSFd+bV9h4hqTdPs86uY/bwgoDRN4yW3BwCUYQQfRMTVjuOU+ill2zbU1tZCY2MjbNmyBfjvfIuiKDYR1QHAOgCIZPdjWdYdiURiQ9j+8waKlxwRPQ8ANa5QXvv8pj7h/j0IAJ83DOPfwypVaH0hxF4AuFTqJwkAUf7bsqz3t23bVltTU/OnMHLyBkoI8SMAuE0S9h0iakdEBu8M9/deRVEuisfj/x1GqULqqqr6z4j4dWlZ/xQAOonoURcouOGGG9Zcf/31q8PIyQuopqamSxzH6fKWHBG9VFVVtWDnzp1Dqqreioj3SooeqKysbOBnYRTLp66mad8goi1S298S0UW8JwkhXgOAmY7jQHV19dFZs2bVrlq16r2gckIDdeWVV1YMDAzwrKl1hfC0rjcM4wVPqBDiKV52khI/Mgzj20GVyqdeY2PjXEVR9gFAmdve4uXn6aVp2jVEtJOfMViKovzAMIzvBpUVGihN035IRPKg2wzDuFsW2NDQcFY0GmUwP+P9TkR/bZrmr4IqFqbe4sWLq4aGhnoA4Dyp3Y2GYfzY+3v16tVKd3f3fwDAXP6NiI47jlPb2dn5hyCyQgGlqurFiMgbpXfKvVJSUjK/vb2dN+6PFCHEQgDokE6eD2zbntvZ2fk/QRQLU0fTtF8Q0dXSS9lqmuY3s/tQVXUxIv6b9Pv9hmHcGkRWYKDmzJlTUV1dfRAA+OjlklIUJRaPx/m3YYuqqqsQca30sCuZTIqurq5UEOWC1BFC/AMA/ECq+/zJkycXHjhwgJfeKUVV1X2IeIn74M/JZHJGV1fXYT9ZgYGKxWIbKyoq/l7qcL1hGKt8BKAQoh0AmkK289M7/VzTtEVEpEuz9igAzDcM479ytcBtHMfpYCM3/bZTqS179uz5Wz+BgYC66667Ynv27NlbXl6eNuAQ8bWhoaF5XV1dA34ChBBsV/FGP8mtS4j4SwDILFe2yidOnAjnnnsu9PT0eJutX9e8zwgA+JhXERGX6rr+tF9DIYTObV2PYGDSpEnn79ixIye46TH7dXr06NHKW265JXHkyJEZ0WjaZjvJQkzT5I0xUNE0rYWIchqeRXJhgszwtL4bNmyo37NnT8JxHOSXNGnSpEd37Nhx/UiD8QVq//79zbfffnv7uHHj+A1yX+2GYVweCCGpkhBiPQDckasdH9nJZBLOOMOzVUNJiMdisctXr17tBG3V1ta2Q9f1ZSyPiJL333//3BkzZryaq70vUEeOHJl80003vdrf31+tKOnDboiIvmqa5pNBleJ6DQ0NJSUlJZ3SRso/HwOA/bZtn1FZWQlnn302HDp0KL30chRerp8DgE9Kz3+fTCZ5G/hjGH02b968evv27f9UUVEBJ06cgBUrVty2bNmyjKGc3ZcvUNxg1apVS/fu3ftLybM/rihKfTwe/00Y5TRNO8f1DydwOyI6EYlE1JFOTrn/5ubmz9i23S35k0lFURrj8fhzYfRYs2ZN08GDB58ZHBws5VUSjUY/vPfee2M1NTW/zXtGeQ1jsdiaiooK2bD8dUlJSay9vf14GCVlC9ltd6ivr2/uwYMHR3RSXY8gAQAXSPJuNQzj/jDyW1pazh0YGDigKMrHeIWkUimaPHnyFY8//viIznugGeUqwkc9nyhLPMWI6OemaX4pjKJcV9O0B4joZq9df3//U93d3deM1I+maY8R0XVeHUTkPeYrYWS7YLOPmrbOudi2fUdnZ6cv7RIGKGhqaqq2bXs/Isps5ncNw5ANPl/dGxoayqLRKC+XC7nywMAA72Er2traHhiusaqqNyOi/OzX5eXl9c8888wJX2FSBSEEMwjL83nRoYBiAaqqXoCIPMgxrkCHiC43TTMeRmlVVZnH6kHEcbxPlJWVDdx4442XXHXVVRnn2pXHbhO7QmkCkPc1AIiZpvl6GHmapq0konvcWcT9vDZu3LiLg4IdGigWJIS4FgAelxR9LxKJzN+9e7evKyAPTtO05R5PxKxmWVnZW0Q0z9v3GhoaJkajUbbXPi0tuWt1Xf+XkCAJ5srYgndplmPnnHNO/caNG98M2k9eQLlgbQKA26UBHIhEIpcN5yCPpIxMtPEgIpHIT3Vd5+XBe+Ju3tKk9oGdWK+Ne9IeAICz+TfLsvgU/3xLS8u/BgWJ6+UNVGtra6Svr283EamSwC2GYfj6TbKCDQ0NY91Z4znb7CLxjGVTok3aT57r7e1tfPHFF5n/ClQWLFhQPnbsWOb053kNLMtak0gkQrGbBQHFjXMsjW/qur410EjcSk1NTbNt204goheCYXahRF7atm3PC0vRZNPCRPS0aZpLw+iWWTH5NMraZ+qJqFPiyQeI6LIwviD319zc/K1kMvmga/3LIjiqsjjsYaFp2i1EJNtYb5WWltY/++yzvfmMOe+llwVWNld9CBHn67r+fhil2traHjUM41rX32Pd+N+dhmGwnxi4uPQLn8LpWel6AJfE4/Gcvpxf50UBioUIITYDQGZ/QsTd9fX1i0dyVFtbW0uPHTt2vuM4884666xZY8aMmXn48OELIpEIO5WsG///KiL+kYj+k+kax3EOdnR05HQ1Fi1a9OlIJMKbt0fr8J63TNf1n/mBMdLzogHV0tJyRiqVYnsnllnXiBt0XT+FMRBCzCKiLyPilQAw3aNZXL/LYyly6c2O8YuI+ItUKvWkzHm7hizrUC81DhVEyCW0aECxAFVVP6UoSg8RTZQEfsEwjHT0Q1XV+YjI1C0DlNmsC+CjjhLRY9Fo9J729vYjQohtAPA3kuz2WCx2RRj65bQA5S7BRgDg/cELZ/cpirLUcRwOX31ruPC74zjvVFdXv15bW/tGT0/PYdu2ecPlk4/JqY8T0bmIOMPl60/JmHGXpgkAbFakCyL+LhKJLGhvb/+gkCWX6a8YnWT3IbsLI/TPA3iKiDgG+HyQxAmXVl6IiF8kohbPrZFk9Luh85NsqMqxxkLHWdSlJysjhHgYAE4JGQHAhwDwQDKZ3BaWbJP7V1V1pptFw1a8nCTCNOza7FjjXzJQ3wOAu7IUfMKlNYoW23PD+8xMzpFkfUBE15um+WyhAI3q0hNC/KObduPJ4ZNqhWEYcl5AscYALs/ESSOy+2Qh4hW6rrMxXHAp+tLTNO0rRLRd0uwYEbWapsmb7agWIcR3OMgiCfmT4zj1I9ldQRUqKlCNjY21bB4AwFhWwLWIF4fltIMqP1w9VVW/jYg/lJ69kEwmLwkSgxxJbtGA4ihLNBrlvATP2ONN9WrDMHLSGa6BuM6yrGnNzc2r77zzhebTWAuXlGU8wGg2nGck4qi/CYSiXQHPeo1TbuXiOScgsAxv1xgFQ0oIQSfcHzSecVXOSEE8++/4nhebW3t/gsvvHD79u3bv60oyme9kLfU33uI+EhZWdl6P1bSfWlMr1zsth9SFGV22KiRDFpRgFJVtRIROXTlxdteHT9+/EV+yWMyw8nuCye7BgiAvkxE15im+fZIS8XdBphWTlM3iPiUrusjBjBGfellk/+IqOm6bvjtNcNQynITDl8x+3BmVsCT67ypKMrF8XickzJyFiEEBz3YZeJiO44zu6OjgzPvQpeCZ5Q7zV/x0oE4S9g0zUVBNMkGimeVoigc8b0TAHbV19d/2NPTMzaVSvESYrssYysh4jZd178xkhxN09j9eQsAqtx6DxqG8XdBdMuuUzBQQghmCzgwmS5BM0q4rgyUC9K7juM0mqZ5Cum/ZMmScZZlcZDS23eYEq4bKcWHZaiq+iAiso/J5Z1kMjmtq6uLXZxQpRhAydP7SFlZ2bRdu3axz+VbZKA4q2TJkiXXrVy5Uo7ufKQPTdOmE9HLUp7m7YZhpENQuYrLWDA/lS79/f1ad3e377YwGjOKlZjvdvyIYRiZ1GU/pDygOFRVXV39/tq1a6dMnz59xKCmEIL5Jm9pbzcM46sjyWFysK+v7w1mILjewMDA95977jn2HEKVgmaUm9TKCVjjWSoRLTdNk/O6AxUPKD7tpk2b9srWrVvlvIJh+9A0bSsR3eg+3GUYRibEn0uoEIJnaZqCsSzLSCQScggskK4FAaVp2hwi8iK7RERzTNPkpRGoeEC5yVy/X7NmzdTzzjvvlMRZuTNN054moqvc33xnFNeTaR/Lst7esmVLTV1dXai890KBupKInnGV5nTkqR0dHYGT3OU9ynEcWr58uXrdddfldGLdGcynWDptCBFv03U9Z06TB7CqqlchYjpl0bKs45s2bZo6f/78wHqmZQV69TkqyQYjABxBxOlh7sNlAQVjxox56fjx4wtznUpCiJ8AgJdCyLlRtUGuj8gns2VZyXXr1tUtXLhwxJzN7CEXBJQQgmkNjr6kqdfKyspaP2tcViDbjnJvFCQURVkRj8dfkmbEpxBxDQB8zfstiB3l1ZW3CMuynPXr18+89NJL3wgzSQoFiol8JvS5HE4mkzVhvPQRLHPmyzlIcRgRz3JD4ukDwy2BLHMJqHlElE7OtSzL3rhx44z6+npewoFLoUC1AoCXy/lhaWnp1DCR2CygnMHBQaVYvl7WzOVTLp2WZFlW/7p166YvXLjwfwOjVIQ9ii82MrXCJeU4Tl0YkswDitmDKVOmvBKLxR5i9gARpw7HHgDAT8rLy7/vxx5kA6Bp2g1ElL4XY1nWu21tbVMvu+yyUNZ5QTPKTT7lKZzOeSaiK8Lw1LIdVVdX9/JDDz00u7W1tby3t5f5qAuIaAKTf2H5qGGAyvBTlmUdTCQSmeyWoLOqIKDmzJkTraqqel1KVfTloIbbzNngrK2tfWXz5s2+BmfQgWXJyXgP/f39P+7u7vYM1sDdFQQUSxFCsCXuuREvGIaRSST100KeUaMFlJuLwLM+fY/PsqzliUQisPfgjaFgoDRN+5L7zQPu01YUZU7QrJHTAZQQYgUAeFf4rcHBwWn79u0LtZHzwAoGijOFHcdh463aRT8w5zPaQLlcGbtUHI5nW2+3ruscYQ5dCgbKXX6ZlB93863Tdd33rY02UKqqfgERf+6hwpcfTdPkm12hS1GAcvlpZjnT168AgBPCRryt5AKczi4ejc3czd9knaa6Or05fvz4WWE8BxnNogDFHQ6TL9nsl07o+YoMVE1NzesPP/wwh6iKUrL48oKTyYoG1KJFiz4ZiUSYuPf2qiPsehiG8U6ukQsh+Drbs4ODgzB79uzEfffd511hLQgs9+7wLmkP7jQMg7OX/3+/9uONSgjBTusj0ii7k8lkcy42gO2w6urqOyzLqtE0bePdd98dmMvKhWRTU9PnHMdhqsZ7YScRca6u66F8u+z+izajJLAYqIyXzz5WeXl5a1i3I58p5YLEt9Ane+0R8Wu6rj+WT3+jskd5nbqbKN84yHwbhb/dpCjKl8NeAQkzOFVVmxCRKV/5jvGwOaRh+s0Ank8jvzaNjY0TFEXh0NJFUl3+JNHN+R7PuWTy8p0wYQJ/F4ZvI2S+7oOIm3Vd98JUfir7Pi/60vMkumCxDcM5nXL5maIoawvJA5BkNCuKwoSe/EL4hNuk67r86QFfIPwqjBpQLJhTqm3bZs/9pixFBhDxScdxHunt7e0Oc7+FPy+STCY1IuIocXZEmuOJt41GwtqoAiVt8Mvcr1381TBv7s3BwcG9M2fO3L906dK3NmzYwFfaTtq2badSqWhJScmZiqJMdhyHbSy+u8cmhPeNKrm7Uyhkv1kS5vlpAYoVcvMAOGGCKQ5OvMgUL8+cOfNoNMqzoh8RU0TElxn5AuVId/zfJqJNVVVVW3fu3Jn/p8x8UDttQHl6qKr6WUVRvk5EXwSAKd7vnHvg5h8EfdGc2fdISUnJE2EvgAcV8JGXmU+jYrThBNUTJ07wzSz+bMiCkpKSKZFIZAJfsc+mgYmIZ9h7RPQmIu5TFMXo7OzMRGmKoY9fH6d9RuVSqKenZ8KZZ575iXfffffjHKKPRCIRROSPURzlVKD+/v4/NDU15fUNTT8Qgjz/P/2tKcME+X8SAAAAAElFTkSuQmCC")
                    .toDrawable(context);
        }
        // Redraws right away on the calling thread, unlike the badge setters, which post their
        // work to the main looper.
        updateImage();
    }

    /**
     * Sets the image of button to a customized image.
     *
     * @param resourceId The res id of the image to be set.
     */
    public void setImage(int resourceId) {
        // Any value below -1, for example -2, switches back to the built-in image and stores 0 as
        // the resource id. Any other value, including -1 and 0, is used as the background
        // resource, and the image is turned off.
        if (resourceId < -1) {
            this.useImage = true;
            this.resourceId = defaultValue;
        } else {
            this.useImage = false;
            this.resourceId = resourceId;
        }
        // Redraws immediately, so this should be called on the main thread.
        updateImage();
    }

    /**
     * Writes the enabled-driven badge flag and posts a redraw. setEnabled calls this once the
     * BadgeView exists.
     */
    public void setShouldShowBadge(boolean shouldShowBadge) {
        this.shouldShowBadge = shouldShowBadge;
        // The badge only appears if badgeVisible is also true when the posted redraw runs.
        refreshBadge();
    }

    /**
     * An inner class, so it uses the enclosing view's context to set up cookies and start the SDK
     * activity.
     */
    public class RewardButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The intent targets the SDK's own activity class, which receives the web URL through
            // the extra set below.
            Intent intent = new Intent(getContext(), RakutenRewardSDKActivity.class);
            try {
                // Sets up the cookie helper with the application context, not the view's context,
                // before any cookie is written.
                CookieHelper.initialize(getContext().getApplicationContext());
                RewardConfig config = RewardConfig.INSTANCE;
                // Writes a cookie for the configured reward host. The current time is formatted by
                // DateFormatter and stored along with the helper's existing cookie value.
                CookieHelper.setCookie(config.get("rewardhost"),
                        DateFormatter.format(new Date()),
                        CookieHelper.getCookieValue());
                // The URL is built from three config keys: host from rewardhost, port from
                // rewardapiport and path from rewardhome.
                UrlBuilder urlBuilder = new UrlBuilder();
                urlBuilder.host = config.get("rewardhost");
                urlBuilder.port = config.get("rewardapiport");
                urlBuilder.setPath(config.get("rewardhome"));
                // The built URL goes in the "weburl" extra, which is the key the opened activity
                // reads.
                intent.putExtra("weburl", urlBuilder.build());
                // If any step above throws RewardSdkException, the catch below ignores it, so the
                // activity is not started and nothing is reported.
                getContext().startActivity(intent);
            } catch (RewardSdkException ignored) {

            }

        }
    }

}
