/*
 * Holds one brand_info row in memory: three String fields that may be null and 23 pairs of int
 * fields, each paired with a Dark variant (defaultt pairs with defaultDark). The constructor takes
 * values in the table's column order, which BrandInfoDaoImpl relies on for writing and reading.
 * equals, hashCode and toString each cover all 49 fields. Every field is public and mutable, so
 * callers can change an entity after it is built or read back.
 */
package app.brand.data;

import java.util.Objects;

public final class BrandInfoEntity {
    /**
     * Fields are declared mostly in alphabetical order, which is neither the constructor order nor
     * the column order; go by the constructor when mapping positions.
     */
    public int background;
    public int backgroundDark;
    public int bannerButton;
    public int bannerButtonDark;
    public int base;
    public int baseDark;
    public int buttonIcon;
    public int buttonIconDark;
    /**
     * One of three String fields; unlike the int fields it can be null, and a null is stored as
     * SQL NULL and read back as null.
     */
    public String customerLogoUrl;
    public int danger;
    public int dangerDark;
    public int dashboardContainer;
    public int dashboardContainerDark;
    public int dashboardContainerTitle;
    public int dashboardContainerTitleDark;
    public int dashboardTileIcon;
    public int dashboardTileIconDark;
    public int dashboardTileText;
    public int dashboardTileTextDark;
    public int defaultDark;
    /**
     * Spelled defaultt, and the DAO uses the same name for its column; its Dark partner is
     * defaultDark, so renaming either touches the insert text, the bind code and the cursor lookup
     * in the DAO.
     */
    public int defaultt;
    public int failure;
    public int failureDark;
    public int feedback;
    public int feedbackDark;
    public int focus;
    public int focusDark;
    public int headerIcon;
    public int headerIconDark;
    /**
     * Column the DAO's read filters on; placed here in the declarations but first in the
     * constructor and in the column list.
     */
    public String id;
    public int highlight;
    public int highlightDark;
    public int hyperlink;
    public int hyperlinkDark;
    public int menuIcon;
    public int menuIconDark;
    /**
     * Same null handling as customerLogoUrl: stored as SQL NULL when null and read back as null.
     */
    public String mobileLogoUrl;
    public int primary;
    public int primaryDark;
    public int success;
    public int successDark;
    public int tileBackground;
    public int tileBackgroundDark;
    public int tileIcon;
    public int tileIconDark;
    public int titleBody;
    public int titleBodyDark;
    public int warning;
    public int warningDark;

    /**
     * Parameter order is id, customerLogoUrl, mobileLogoUrl, then the ints in column order,
     * matching the read in BrandInfoDaoImpl.get rather than the field order above. Values are
     * stored as given with no checks, so null Strings and any int value are accepted.
     */
    public BrandInfoEntity(String id, String customerLogoUrl, String mobileLogoUrl, int background, int backgroundDark, int bannerButton, int bannerButtonDark, int base, int baseDark, int buttonIcon, int buttonIconDark, int danger, int dangerDark, int dashboardContainer, int dashboardContainerDark, int dashboardContainerTitle, int dashboardContainerTitleDark, int dashboardTileIcon, int dashboardTileIconDark, int dashboardTileText, int dashboardTileTextDark, int defaultt, int defaultDark, int failure, int failureDark, int feedback, int feedbackDark, int focus, int focusDark, int headerIcon, int headerIconDark, int highlight, int highlightDark, int hyperlink, int hyperlinkDark, int menuIcon, int menuIconDark, int primary, int primaryDark, int success, int successDark, int tileBackground, int tileBackgroundDark, int tileIcon, int tileIconDark, int titleBody, int titleBodyDark, int warning, int warningDark) {
        this.id = id;
        this.customerLogoUrl = customerLogoUrl;
        this.mobileLogoUrl = mobileLogoUrl;
        this.background = background;
        this.backgroundDark = backgroundDark;
        this.bannerButton = bannerButton;
        this.bannerButtonDark = bannerButtonDark;
        this.base = base;
        this.baseDark = baseDark;
        this.buttonIcon = buttonIcon;
        this.buttonIconDark = buttonIconDark;
        this.danger = danger;
        this.dangerDark = dangerDark;
        this.dashboardContainer = dashboardContainer;
        this.dashboardContainerDark = dashboardContainerDark;
        this.dashboardContainerTitle = dashboardContainerTitle;
        this.dashboardContainerTitleDark = dashboardContainerTitleDark;
        this.dashboardTileIcon = dashboardTileIcon;
        this.dashboardTileIconDark = dashboardTileIconDark;
        this.dashboardTileText = dashboardTileText;
        this.dashboardTileTextDark = dashboardTileTextDark;
        this.defaultt = defaultt;
        this.defaultDark = defaultDark;
        this.failure = failure;
        this.failureDark = failureDark;
        this.feedback = feedback;
        this.feedbackDark = feedbackDark;
        this.focus = focus;
        this.focusDark = focusDark;
        this.headerIcon = headerIcon;
        this.headerIconDark = headerIconDark;
        this.highlight = highlight;
        this.highlightDark = highlightDark;
        this.hyperlink = hyperlink;
        this.hyperlinkDark = hyperlinkDark;
        this.menuIcon = menuIcon;
        this.menuIconDark = menuIconDark;
        this.primary = primary;
        this.primaryDark = primaryDark;
        this.success = success;
        this.successDark = successDark;
        this.tileBackground = tileBackground;
        this.tileBackgroundDark = tileBackgroundDark;
        this.tileIcon = tileIcon;
        this.tileIconDark = tileIconDark;
        this.titleBody = titleBody;
        this.titleBodyDark = titleBodyDark;
        this.warning = warning;
        this.warningDark = warningDark;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference skips all 49 field comparisons.
        if (this == obj) {
            return true;
        }
        // instanceof also rejects null; since the class is final, no subclass can make the
        // comparison one-sided.
        if (!(obj instanceof BrandInfoEntity)) {
            return false;
        }
        BrandInfoEntity brandInfoEntity = (BrandInfoEntity) obj;
        // Strings use Objects.equals, so null equals only null and two null ids count as equal;
        // ints use ==. The && chain stops at the first differing field, so a difference in id
        // returns false at once, while a difference only in warningDark is found after all 48
        // earlier checks pass.
        return Objects.equals(this.id, brandInfoEntity.id) && Objects.equals(this.customerLogoUrl, brandInfoEntity.customerLogoUrl) && Objects.equals(this.mobileLogoUrl, brandInfoEntity.mobileLogoUrl) && this.background == brandInfoEntity.background && this.backgroundDark == brandInfoEntity.backgroundDark && this.bannerButton == brandInfoEntity.bannerButton && this.bannerButtonDark == brandInfoEntity.bannerButtonDark && this.base == brandInfoEntity.base && this.baseDark == brandInfoEntity.baseDark && this.buttonIcon == brandInfoEntity.buttonIcon && this.buttonIconDark == brandInfoEntity.buttonIconDark && this.danger == brandInfoEntity.danger && this.dangerDark == brandInfoEntity.dangerDark && this.dashboardContainer == brandInfoEntity.dashboardContainer && this.dashboardContainerDark == brandInfoEntity.dashboardContainerDark && this.dashboardContainerTitle == brandInfoEntity.dashboardContainerTitle && this.dashboardContainerTitleDark == brandInfoEntity.dashboardContainerTitleDark && this.dashboardTileIcon == brandInfoEntity.dashboardTileIcon && this.dashboardTileIconDark == brandInfoEntity.dashboardTileIconDark && this.dashboardTileText == brandInfoEntity.dashboardTileText && this.dashboardTileTextDark == brandInfoEntity.dashboardTileTextDark && this.defaultt == brandInfoEntity.defaultt && this.defaultDark == brandInfoEntity.defaultDark && this.failure == brandInfoEntity.failure && this.failureDark == brandInfoEntity.failureDark && this.feedback == brandInfoEntity.feedback && this.feedbackDark == brandInfoEntity.feedbackDark && this.focus == brandInfoEntity.focus && this.focusDark == brandInfoEntity.focusDark && this.headerIcon == brandInfoEntity.headerIcon && this.headerIconDark == brandInfoEntity.headerIconDark && this.highlight == brandInfoEntity.highlight && this.highlightDark == brandInfoEntity.highlightDark && this.hyperlink == brandInfoEntity.hyperlink && this.hyperlinkDark == brandInfoEntity.hyperlinkDark && this.menuIcon == brandInfoEntity.menuIcon && this.menuIconDark == brandInfoEntity.menuIconDark && this.primary == brandInfoEntity.primary && this.primaryDark == brandInfoEntity.primaryDark && this.success == brandInfoEntity.success && this.successDark == brandInfoEntity.successDark && this.tileBackground == brandInfoEntity.tileBackground && this.tileBackgroundDark == brandInfoEntity.tileBackgroundDark && this.tileIcon == brandInfoEntity.tileIcon && this.tileIconDark == brandInfoEntity.tileIconDark && this.titleBody == brandInfoEntity.titleBody && this.titleBodyDark == brandInfoEntity.titleBodyDark && this.warning == brandInfoEntity.warning && this.warningDark == brandInfoEntity.warningDark;
    }

    @Override
    public int hashCode() {
        // Uses exactly the fields equals compares, so equal entities always give the same hash;
        // Objects.hashCode gives 0 for a null String.
        int result = Objects.hashCode(this.id);
        result = result * 31 + Objects.hashCode(this.customerLogoUrl);
        result = result * 31 + Objects.hashCode(this.mobileLogoUrl);
        // Each step multiplies by 31 and adds the next field, wrapping on int overflow without
        // error. For example, with all three Strings null the result is 0 at this point;
        // background 1 gives 0*31+1 = 1, and backgroundDark 2 then gives 1*31+2 = 33.
        result = result * 31 + this.background;
        result = result * 31 + this.backgroundDark;
        result = result * 31 + this.bannerButton;
        result = result * 31 + this.bannerButtonDark;
        result = result * 31 + this.base;
        result = result * 31 + this.baseDark;
        result = result * 31 + this.buttonIcon;
        result = result * 31 + this.buttonIconDark;
        result = result * 31 + this.danger;
        result = result * 31 + this.dangerDark;
        result = result * 31 + this.dashboardContainer;
        result = result * 31 + this.dashboardContainerDark;
        result = result * 31 + this.dashboardContainerTitle;
        result = result * 31 + this.dashboardContainerTitleDark;
        result = result * 31 + this.dashboardTileIcon;
        result = result * 31 + this.dashboardTileIconDark;
        result = result * 31 + this.dashboardTileText;
        result = result * 31 + this.dashboardTileTextDark;
        // Field order here matches equals and the constructor; reordering the steps changes the
        // hash values but not whether equal entities agree.
        result = result * 31 + this.defaultt;
        result = result * 31 + this.defaultDark;
        result = result * 31 + this.failure;
        result = result * 31 + this.failureDark;
        result = result * 31 + this.feedback;
        result = result * 31 + this.feedbackDark;
        result = result * 31 + this.focus;
        result = result * 31 + this.focusDark;
        result = result * 31 + this.headerIcon;
        result = result * 31 + this.headerIconDark;
        result = result * 31 + this.highlight;
        result = result * 31 + this.highlightDark;
        result = result * 31 + this.hyperlink;
        result = result * 31 + this.hyperlinkDark;
        result = result * 31 + this.menuIcon;
        result = result * 31 + this.menuIconDark;
        result = result * 31 + this.primary;
        result = result * 31 + this.primaryDark;
        result = result * 31 + this.success;
        result = result * 31 + this.successDark;
        result = result * 31 + this.tileBackground;
        result = result * 31 + this.tileBackgroundDark;
        result = result * 31 + this.tileIcon;
        result = result * 31 + this.tileIconDark;
        result = result * 31 + this.titleBody;
        result = result * 31 + this.titleBodyDark;
        result = result * 31 + this.warning;
        // The last field is folded in on return. Because the fields are public and mutable,
        // changing one after the entity is placed in a hash-based collection changes this value
        // and the entity can no longer be found there.
        return result * 31 + this.warningDark;
    }

    @Override
    public String toString() {
        // Builds one line listing every field in constructor order, such as
        // BrandInfoEntity(id=null, customerLogoUrl=null, mobileLogoUrl=null, background=5, ...)
        // with each name followed by its value.
        StringBuilder sb = new StringBuilder("BrandInfoEntity(id=");
        // A null String is appended as the text null, so this method does not throw when a String
        // field is missing.
        sb.append(this.id);
        sb.append(", customerLogoUrl=");
        sb.append(this.customerLogoUrl);
        sb.append(", mobileLogoUrl=");
        sb.append(this.mobileLogoUrl);
        sb.append(", background=");
        // Ints are appended in signed decimal, so a value with the top bit set prints as a
        // negative number.
        sb.append(this.background);
        sb.append(", backgroundDark=");
        sb.append(this.backgroundDark);
        sb.append(", bannerButton=");
        sb.append(this.bannerButton);
        sb.append(", bannerButtonDark=");
        sb.append(this.bannerButtonDark);
        sb.append(", base=");
        sb.append(this.base);
        sb.append(", baseDark=");
        sb.append(this.baseDark);
        sb.append(", buttonIcon=");
        sb.append(this.buttonIcon);
        sb.append(", buttonIconDark=");
        sb.append(this.buttonIconDark);
        sb.append(", danger=");
        sb.append(this.danger);
        sb.append(", dangerDark=");
        sb.append(this.dangerDark);
        sb.append(", dashboardContainer=");
        sb.append(this.dashboardContainer);
        sb.append(", dashboardContainerDark=");
        sb.append(this.dashboardContainerDark);
        sb.append(", dashboardContainerTitle=");
        sb.append(this.dashboardContainerTitle);
        sb.append(", dashboardContainerTitleDark=");
        sb.append(this.dashboardContainerTitleDark);
        sb.append(", dashboardTileIcon=");
        sb.append(this.dashboardTileIcon);
        sb.append(", dashboardTileIconDark=");
        sb.append(this.dashboardTileIconDark);
        sb.append(", dashboardTileText=");
        sb.append(this.dashboardTileText);
        sb.append(", dashboardTileTextDark=");
        sb.append(this.dashboardTileTextDark);
        sb.append(", defaultt=");
        sb.append(this.defaultt);
        sb.append(", defaultDark=");
        sb.append(this.defaultDark);
        sb.append(", failure=");
        sb.append(this.failure);
        sb.append(", failureDark=");
        sb.append(this.failureDark);
        sb.append(", feedback=");
        sb.append(this.feedback);
        sb.append(", feedbackDark=");
        sb.append(this.feedbackDark);
        sb.append(", focus=");
        sb.append(this.focus);
        sb.append(", focusDark=");
        sb.append(this.focusDark);
        sb.append(", headerIcon=");
        sb.append(this.headerIcon);
        sb.append(", headerIconDark=");
        sb.append(this.headerIconDark);
        sb.append(", highlight=");
        sb.append(this.highlight);
        sb.append(", highlightDark=");
        sb.append(this.highlightDark);
        sb.append(", hyperlink=");
        sb.append(this.hyperlink);
        sb.append(", hyperlinkDark=");
        sb.append(this.hyperlinkDark);
        sb.append(", menuIcon=");
        sb.append(this.menuIcon);
        sb.append(", menuIconDark=");
        sb.append(this.menuIconDark);
        sb.append(", primary=");
        sb.append(this.primary);
        sb.append(", primaryDark=");
        sb.append(this.primaryDark);
        sb.append(", success=");
        sb.append(this.success);
        sb.append(", successDark=");
        sb.append(this.successDark);
        sb.append(", tileBackground=");
        sb.append(this.tileBackground);
        sb.append(", tileBackgroundDark=");
        sb.append(this.tileBackgroundDark);
        sb.append(", tileIcon=");
        sb.append(this.tileIcon);
        sb.append(", tileIconDark=");
        sb.append(this.tileIconDark);
        sb.append(", titleBody=");
        sb.append(this.titleBody);
        sb.append(", titleBodyDark=");
        sb.append(this.titleBodyDark);
        sb.append(", warning=");
        sb.append(this.warning);
        sb.append(", warningDark=");
        sb.append(this.warningDark);
        // Closes the parenthesis opened in the builder's initial text.
        sb.append(')');
        return sb.toString();
    }
}
