/*
 * Turns an Android layout resource id plus an inflated root view into the matching binding object.
 * A static block fills INTERNAL_LAYOUT_ID_LOOKUP, mapping each R.layout id to a private constant
 * from 1 to 35. The single-view getDataBinder looks that constant up, checks the view's tag
 * against the exact string expected for the layout, and constructs the binding class with the
 * given component and view. Layout ids absent from the lookup give null. collectDependencies names
 * one further mapper from the androidx base adapters package.
 */
package ch.dorbero.android;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import ch.dorbero.android.databinding.ActivityLetterboxVideoBinding;
import ch.dorbero.android.databinding.ActivityMainBinding;
import ch.dorbero.android.databinding.CategoryBottomSheetBinding;
import ch.dorbero.android.databinding.CommentItemLeftBinding;
import ch.dorbero.android.databinding.CommentItemRightBinding;
import ch.dorbero.android.databinding.CommentTranslationHeaderBinding;
import ch.dorbero.android.databinding.ComposerBottomSheetBinding;
import ch.dorbero.android.databinding.DebateItemBinding;
import ch.dorbero.android.databinding.FragmentBriefingBinding;
import ch.dorbero.android.databinding.FragmentDetailDebateBinding;
import ch.dorbero.android.databinding.FragmentDetailItemHeaderBinding;
import ch.dorbero.android.databinding.FragmentLoginBinding;
import ch.dorbero.android.databinding.FragmentModerationBinding;
import ch.dorbero.android.databinding.FragmentNotificationSettingsBinding;
import ch.dorbero.android.databinding.FragmentOnboardingBriefingPushNotificationBinding;
import ch.dorbero.android.databinding.FragmentOnboardingLanguageSelectionBinding;
import ch.dorbero.android.databinding.FragmentOnboardingWelcomeBinding;
import ch.dorbero.android.databinding.FragmentProfileBinding;
import ch.dorbero.android.databinding.FragmentRegistrationBinding;
import ch.dorbero.android.databinding.FragmentResetBinding;
import ch.dorbero.android.databinding.FragmentUpdatePasswordBinding;
import ch.dorbero.android.databinding.FragmentUpdateProfileBinding;
import ch.dorbero.android.databinding.PendingCommentHeaderBinding;
import ch.dorbero.android.databinding.PendingCommentItemBinding;
import ch.dorbero.android.databinding.ProfileUpdateRowAccountInformationBinding;
import ch.dorbero.android.databinding.ProfileUpdateRowAvatarBinding;
import ch.dorbero.android.databinding.RegistrationRowAccountInformationBinding;
import ch.dorbero.android.databinding.RegistrationRowContactInformationBinding;
import ch.dorbero.android.databinding.RegistrationRowPersonalInformationBinding;
import ch.dorbero.android.databinding.RegistrationRowRegisterBinding;
import ch.dorbero.android.databinding.RegistrationRowSocialBinding;
import ch.dorbero.android.databinding.TitleItemBinding;
import ch.dorbero.android.databinding.UsercommentItemBinding;
import ch.dorbero.android.databinding.UsercommentItemCommentPartBinding;
import ch.dorbero.android.databinding.UserdebateItemBinding;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

/**
 * DataBinderMapper
 */
@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Private ids start at 1 and are never 0, because SparseIntArray.get returns 0 for a key it does
   * not hold, and getDataBinder treats any value not above 0 as an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYLETTERBOXVIDEO = 1;

  /**
   * Each constant is used twice: as the value put for its R.layout id in the static block, and as
   * a case label in the single-view getDataBinder. A new layout needs both, or its id maps to
   * nothing and the method returns null.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_CATEGORYBOTTOMSHEET = 3;

  private static final int LAYOUT_COMMENTITEMLEFT = 4;

  private static final int LAYOUT_COMMENTITEMRIGHT = 5;

  private static final int LAYOUT_COMMENTTRANSLATIONHEADER = 6;

  private static final int LAYOUT_COMPOSERBOTTOMSHEET = 7;

  private static final int LAYOUT_DEBATEITEM = 8;

  /**
   * Values must stay distinct: two layouts sharing a number would land in the same case, and its
   * tag check would reject views of the second layout with IllegalArgumentException.
   */
  private static final int LAYOUT_FRAGMENTBRIEFING = 9;

  private static final int LAYOUT_FRAGMENTDETAILDEBATE = 10;

  private static final int LAYOUT_FRAGMENTDETAILITEMHEADER = 11;

  private static final int LAYOUT_FRAGMENTLOGIN = 12;

  private static final int LAYOUT_FRAGMENTMODERATION = 13;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONSETTINGS = 14;

  private static final int LAYOUT_FRAGMENTONBOARDINGBRIEFINGPUSHNOTIFICATION = 15;

  private static final int LAYOUT_FRAGMENTONBOARDINGLANGUAGESELECTION = 16;

  private static final int LAYOUT_FRAGMENTONBOARDINGWELCOME = 17;

  private static final int LAYOUT_FRAGMENTPROFILE = 18;

  private static final int LAYOUT_FRAGMENTREGISTRATION = 19;

  private static final int LAYOUT_FRAGMENTRESET = 20;

  private static final int LAYOUT_FRAGMENTUPDATEPASSWORD = 21;

  private static final int LAYOUT_FRAGMENTUPDATEPROFILE = 22;

  private static final int LAYOUT_PENDINGCOMMENTHEADER = 23;

  private static final int LAYOUT_PENDINGCOMMENTITEM = 24;

  private static final int LAYOUT_PROFILEUPDATEROWACCOUNTINFORMATION = 25;

  private static final int LAYOUT_PROFILEUPDATEROWAVATAR = 26;

  private static final int LAYOUT_REGISTRATIONROWACCOUNTINFORMATION = 27;

  private static final int LAYOUT_REGISTRATIONROWCONTACTINFORMATION = 28;

  private static final int LAYOUT_REGISTRATIONROWPERSONALINFORMATION = 29;

  private static final int LAYOUT_REGISTRATIONROWREGISTER = 30;

  private static final int LAYOUT_REGISTRATIONROWSOCIAL = 31;

  private static final int LAYOUT_TITLEITEM = 32;

  private static final int LAYOUT_USERCOMMENTITEM = 33;

  private static final int LAYOUT_USERCOMMENTITEMCOMMENTPART = 34;

  /**
   * 35 is the highest value and equals the count of layouts handled, matching the initial capacity
   * given to the lookup below.
   */
  private static final int LAYOUT_USERDEBATEITEM = 35;

  /**
   * Keys are R.layout resource ids and values are the private constants above. The capacity of 35
   * only presizes storage for the 35 puts below; it is not a limit.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(35);

  static {
    // Runs once during class initialisation, so the lookup is complete before any getDataBinder
    // call. A repeated resource id in a later put would overwrite the earlier value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_letterbox_video, LAYOUT_ACTIVITYLETTERBOXVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_bottom_sheet, LAYOUT_CATEGORYBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_item_left, LAYOUT_COMMENTITEMLEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_item_right, LAYOUT_COMMENTITEMRIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_translation_header, LAYOUT_COMMENTTRANSLATIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.composer_bottom_sheet, LAYOUT_COMPOSERBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.debate_item, LAYOUT_DEBATEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_briefing, LAYOUT_FRAGMENTBRIEFING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detail_debate, LAYOUT_FRAGMENTDETAILDEBATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detail_item_header, LAYOUT_FRAGMENTDETAILITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_moderation, LAYOUT_FRAGMENTMODERATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification_settings, LAYOUT_FRAGMENTNOTIFICATIONSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_briefing_push_notification, LAYOUT_FRAGMENTONBOARDINGBRIEFINGPUSHNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_language_selection, LAYOUT_FRAGMENTONBOARDINGLANGUAGESELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_welcome, LAYOUT_FRAGMENTONBOARDINGWELCOME);
    // Puts follow alphabetical layout-name order, the same order as the constant values, but the
    // order has no effect on lookups.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_registration, LAYOUT_FRAGMENTREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reset, LAYOUT_FRAGMENTRESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_update_password, LAYOUT_FRAGMENTUPDATEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_update_profile, LAYOUT_FRAGMENTUPDATEPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pending_comment_header, LAYOUT_PENDINGCOMMENTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pending_comment_item, LAYOUT_PENDINGCOMMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_update_row_account_information, LAYOUT_PROFILEUPDATEROWACCOUNTINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_update_row_avatar, LAYOUT_PROFILEUPDATEROWAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.registration_row_account_information, LAYOUT_REGISTRATIONROWACCOUNTINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.registration_row_contact_information, LAYOUT_REGISTRATIONROWCONTACTINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.registration_row_personal_information, LAYOUT_REGISTRATIONROWPERSONALINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.registration_row_register, LAYOUT_REGISTRATIONROWREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.registration_row_social, LAYOUT_REGISTRATIONROWSOCIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_item, LAYOUT_TITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.usercomment_item, LAYOUT_USERCOMMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.usercomment_item_comment_part, LAYOUT_USERCOMMENTITEMCOMMENTPART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.userdebate_item, LAYOUT_USERDEBATEITEM);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on every call, sized for exactly one entry. The only dependency reported
    // is a fresh instance of the mapper from androidx.databinding.library.baseAdapters.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * For a layoutId not in the lookup this returns null whatever the view's tag is. For a known id
   * the tag is checked before the switch, so a tagless view fails with RuntimeException for every
   * known layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_login was put with 12, so this yields 12. An id that was never
    // put, or any arbitrary int, yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the root view's own tag is read. For known layouts, comparing it decides between
      // building a binding and throwing.
      final Object tag = view.getTag();
      if(tag == null) {
        // This is a plain RuntimeException, not the IllegalArgumentException thrown for a wrong
        // tag, so a caller that catches only the latter will not catch this case.
        throw new RuntimeException("view must have a tag");
      }
      // For each of the 35 values put in the static block, the matching case either returns a new
      // binding or throws. No case falls through into the next.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLETTERBOXVIDEO: {
          // equals is called on the literal, so a tag that is not a String, or a String with a
          // different name or suffix, simply fails the test and reaches the throw below.
          if ("layout/activity_letterbox_video_0".equals(tag)) {
            return new ActivityLetterboxVideoBinding(component, view);
          }
          // The message names the expected layout and appends the received tag as text, which
          // helps tell which layout's view was passed with the wrong id.
          throw new IllegalArgumentException("The tag for activity_letterbox_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          // Example: a tag of exactly "layout/activity_main_0" yields an ActivityMainBinding. A
          // tag of "layout/activity_main", without the suffix, lands on the throw.
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_CATEGORYBOTTOMSHEET: {
          if ("layout/category_bottom_sheet_0".equals(tag)) {
            return new CategoryBottomSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for category_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTITEMLEFT: {
          // comment_item_left and comment_item_right have separate constants, 4 and 5, and
          // separate tag strings, so a view of one layout passed with the other's id is rejected.
          if ("layout/comment_item_left_0".equals(tag)) {
            return new CommentItemLeftBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for comment_item_left is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTITEMRIGHT: {
          if ("layout/comment_item_right_0".equals(tag)) {
            return new CommentItemRightBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for comment_item_right is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTTRANSLATIONHEADER: {
          if ("layout/comment_translation_header_0".equals(tag)) {
            return new CommentTranslationHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for comment_translation_header is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPOSERBOTTOMSHEET: {
          if ("layout/composer_bottom_sheet_0".equals(tag)) {
            return new ComposerBottomSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for composer_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_DEBATEITEM: {
          if ("layout/debate_item_0".equals(tag)) {
            return new DebateItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for debate_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBRIEFING: {
          if ("layout/fragment_briefing_0".equals(tag)) {
            return new FragmentBriefingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_briefing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDETAILDEBATE: {
          if ("layout/fragment_detail_debate_0".equals(tag)) {
            return new FragmentDetailDebateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_detail_debate is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDETAILITEMHEADER: {
          if ("layout/fragment_detail_item_header_0".equals(tag)) {
            return new FragmentDetailItemHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_detail_item_header is invalid. Received: " + tag);
        }
        // Continuing the example, lookup value 12 lands here. With tag "layout/fragment_login_0",
        // a FragmentLoginBinding is built from the same component and view passed in.
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMODERATION: {
          if ("layout/fragment_moderation_0".equals(tag)) {
            return new FragmentModerationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_moderation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFICATIONSETTINGS: {
          if ("layout/fragment_notification_settings_0".equals(tag)) {
            return new FragmentNotificationSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notification_settings is invalid. Received: " + tag);
        }
        // The tag string, the R.layout name in the static block and the message all spell out
        // fragment_onboarding_briefing_push_notification, and the tag must match it in full for
        // this case to bind.
        case  LAYOUT_FRAGMENTONBOARDINGBRIEFINGPUSHNOTIFICATION: {
          if ("layout/fragment_onboarding_briefing_push_notification_0".equals(tag)) {
            return new FragmentOnboardingBriefingPushNotificationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_briefing_push_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDINGLANGUAGESELECTION: {
          if ("layout/fragment_onboarding_language_selection_0".equals(tag)) {
            return new FragmentOnboardingLanguageSelectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_language_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDINGWELCOME: {
          if ("layout/fragment_onboarding_welcome_0".equals(tag)) {
            return new FragmentOnboardingWelcomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new FragmentProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTRATION: {
          if ("layout/fragment_registration_0".equals(tag)) {
            return new FragmentRegistrationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_registration is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESET: {
          if ("layout/fragment_reset_0".equals(tag)) {
            return new FragmentResetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reset is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPDATEPASSWORD: {
          if ("layout/fragment_update_password_0".equals(tag)) {
            return new FragmentUpdatePasswordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_update_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPDATEPROFILE: {
          if ("layout/fragment_update_profile_0".equals(tag)) {
            return new FragmentUpdateProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_update_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_PENDINGCOMMENTHEADER: {
          if ("layout/pending_comment_header_0".equals(tag)) {
            return new PendingCommentHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pending_comment_header is invalid. Received: " + tag);
        }
        // Constants 23 and 24 both start with pending_comment. Because equals compares the whole
        // tag, "layout/pending_comment_header_0" arriving here is rejected rather than accepted as
        // a prefix match.
        case  LAYOUT_PENDINGCOMMENTITEM: {
          if ("layout/pending_comment_item_0".equals(tag)) {
            return new PendingCommentItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pending_comment_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILEUPDATEROWACCOUNTINFORMATION: {
          if ("layout/profile_update_row_account_information_0".equals(tag)) {
            return new ProfileUpdateRowAccountInformationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_update_row_account_information is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILEUPDATEROWAVATAR: {
          if ("layout/profile_update_row_avatar_0".equals(tag)) {
            return new ProfileUpdateRowAvatarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_update_row_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_REGISTRATIONROWACCOUNTINFORMATION: {
          if ("layout/registration_row_account_information_0".equals(tag)) {
            return new RegistrationRowAccountInformationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for registration_row_account_information is invalid. Received: " + tag);
        }
        case  LAYOUT_REGISTRATIONROWCONTACTINFORMATION: {
          if ("layout/registration_row_contact_information_0".equals(tag)) {
            return new RegistrationRowContactInformationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for registration_row_contact_information is invalid. Received: " + tag);
        }
        case  LAYOUT_REGISTRATIONROWPERSONALINFORMATION: {
          if ("layout/registration_row_personal_information_0".equals(tag)) {
            return new RegistrationRowPersonalInformationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for registration_row_personal_information is invalid. Received: " + tag);
        }
        // The five registration_row layouts, 27 to 31, each have their own case, so a registration
        // row view must arrive with the layout id that matches its own tag.
        case  LAYOUT_REGISTRATIONROWREGISTER: {
          if ("layout/registration_row_register_0".equals(tag)) {
            return new RegistrationRowRegisterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for registration_row_register is invalid. Received: " + tag);
        }
        case  LAYOUT_REGISTRATIONROWSOCIAL: {
          if ("layout/registration_row_social_0".equals(tag)) {
            return new RegistrationRowSocialBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for registration_row_social is invalid. Received: " + tag);
        }
        case  LAYOUT_TITLEITEM: {
          if ("layout/title_item_0".equals(tag)) {
            return new TitleItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for title_item is invalid. Received: " + tag);
        }
        case  LAYOUT_USERCOMMENTITEM: {
          if ("layout/usercomment_item_0".equals(tag)) {
            return new UsercommentItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for usercomment_item is invalid. Received: " + tag);
        }
        // The check is exact: "layout/usercomment_item_0" does not match here, even though values
        // 33 and 34 share the usercomment_item start.
        case  LAYOUT_USERCOMMENTITEMCOMMENTPART: {
          if ("layout/usercomment_item_comment_part_0".equals(tag)) {
            return new UsercommentItemCommentPartBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for usercomment_item_comment_part is invalid. Received: " + tag);
        }
        // The highest value, 35. A layout added after it needs a new constant, a put in the static
        // block and a case shaped like this one.
        case  LAYOUT_USERDEBATEITEM: {
          if ("layout/userdebate_item_0".equals(tag)) {
            return new UserdebateItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for userdebate_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the lookup value is not above 0, meaning the id was never put. The tag is not
    // read then, so a tagless view of an unknown layout gets null rather than an exception.
    return null;
  }

  /**
   * In the multi-view form, a null or empty array returns null before the lookup. For a known
   * layout it only requires views[0] to carry a tag, and every path that does not throw returns
   * null, since no binding is constructed here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view form. For example, R.layout.title_item gives 32, so the tag
    // check below runs.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A known layout whose first view has no tag throws here, while an unknown layout skips
        // the check entirely.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Known layout or not, every call that gets past the checks ends here with null.
    return null;
  }

}
