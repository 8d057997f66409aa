/*
 * Checks the text of views in the current Activity against numbered rules and reports the result
 * through an IValidateCallback. A caller takes the shared instance, calls init with an Activity
 * and a callback, registers rules with addRule, and can also call setValidateTelParams or
 * setFailedSecondTip before calling validate. validate passes each registered RuleSub to
 * validateEx, which reads trimmed view text through getViewText. Afterwards reset clears the
 * Activity, the callback, the rules and the custom tips, so init and addRule must be repeated
 * before each validation. Failure messages come from FailedTips, where a per-rule second tip
 * overrides the built-in first tip.
 */
package com.velralio.utils;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dp.android.elong.ElongValidator;
import com.dp.android.elong.Utils;
import com.dp.android.widget.CustomRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 验证工具:
 *      多规则,多Id
 *      区分验证时,验证成功或不成功
 */

public class EVerify {

    //验证规则
    public static final  int RULE_NUMBER = 0;
    /**
     * Rule codes are matched both by the switch in validateEx and by the FailedTips constants. A
     * code matched by neither always passes validation and has the tip "Default Err".
     */
    public static final  int RULE_TELNUMBER = 1;
    public static final  int RULE_NAME = 2;
    public static final  int RULE_SPECIALCHARACTER = 3;
    public static final  int RULE_LIMITWORDS = 4;
    public static final  int RULE_SPECIALCHARACTER_WITHOUTLEFTLINE = 5;
    public static final int  RULE_ENGLISHNAME=21;
    public static final int  RULE_NOTSAMENAME=22;
    public static final int RULE_NONEMPTY = 100;
    public static final int RULE_EMAIL = 101;
    public static final int RULE_PHONENONEMPTY = 102;
    /**
     * The range is inclusive and applies to the trimmed text: 6 and 32 characters pass, while 5 or
     * 33 fail.
     */
    public static final int RULE_LENGTH_MIN6_MIN32 = 30;//不能小于6位并不能大于32位

    /**
     * Rules are kept in the order they were added, and that order decides which rule is reported
     * as the first failure.
     */
    private List<RuleSub> subList = new ArrayList<EVerify.RuleSub>();;
    private Activity activity;
    private IValidateCallback validate;
    /**
     * These two values are not cleared by reset, so they carry over into later validations until
     * setValidateTelParams is called again.
     */
    private String areaCode="";
    private String validatorConditions="";

    /**
     * For each validate call with a non-null callback, exactly one of these methods is invoked.
     */
    public interface IValidateCallback{
        /**验证成功*/
        void onValidateSuccess();

        /**
         * 验证失败
         * @param rule 第一个验证失败的规则
         * @param viewIds 验证失败的id列表
         */
        void onValidateFailed(int rule,int... viewIds);
    }

    /**
     * All callers share this single instance, including its rule list and callback.
     */
    private static EVerify instance;

    public static EVerify get(){
        if(null == instance){
            instance = new EVerify();
        }
        return instance;
    }

    private EVerify(){}

    /**初始化*/
    public void init(Activity activity,IValidateCallback validate){
        // The Activity is used to find views by id and to show tips, and it is dropped by reset at
        // the end of validate.
        this.activity = activity;
        this.validate = validate;
    }

    /**add ruleSub*/
    public void addRule(int rule,int... viewIds){
        // Negative codes and empty id lists are silently ignored. Adding the same rule twice keeps
        // both entries, so it is checked twice.
        if(rule < 0 || null == viewIds || viewIds.length == 0) return;
        subList.add(new RuleSub(rule,viewIds));
    }

    /**设置适配的错误文案*/
    public void setFailedSecondTip(int rule,String tip){
        // The tip is stored on the shared enum constant and lasts until the next successful pass
        // through validate calls reset. A code with no FailedTips entry is ignored.
        FailedTips.setSecondTip(rule, tip);
    }

    /**正式去验证*/
    public void validate(){
        // A missing callback or Activity, or an empty rule list, counts as success. This path
        // returns before reset, so any registered rules stay in place.
        if(null == validate || null == activity || subList.size() == 0){
            if(null != validate) validate.onValidateSuccess();
            return;
        }

        // Every rule is evaluated even after one fails, but only the first failing rule's code is
        // reported. For example, with NONEMPTY on ids a,b and EMAIL on c, if both fail the
        // callback gets rule 100 with ids a,b,c. All ids of a failing rule are collected, not only
        // the view that failed.
        boolean succ = true;
        int rule = -1;
        ArrayList<Integer> viewIdsList = new ArrayList<Integer>();
        for(RuleSub s:subList){
            if(!validateEx(s)){
                for(int id:s.getViewIds()) viewIdsList.add(id);
                if(succ){
                    succ = false;
                    rule = s.getRule();
                }
            }
        }
        if(succ) validate.onValidateSuccess();
        else{
            // The collected boxed ids are copied into an int array so they can be passed as the
            // varargs parameter.
            int[] ids = new int[viewIdsList.size()];
            for(int i =0;i < ids.length;i++){
                ids[i] = viewIdsList.get(i);
            }
            validate.onValidateFailed(rule,ids);
        }
        //验证之后,进行重置
        reset();
    }

    /**弹出验证失败时的提示信息(对话框)*/
    public void popFailedTip(int rule,int[] viewIds){
        // popFailedTip and popFailedToast must run inside onValidateFailed, because once the
        // callback returns, reset clears the Activity they show on and any custom tip.
        String tip = FailedTips.getTip(rule);
        Utils.showInfo(activity,null,tip);
    }

    /**弹出验证失败时的提示信息(Toast)*/
    public void popFailedToast(int rule,int[] viewIds){
        String tip = FailedTips.getTip(rule);
        Utils.showToast(activity, tip, true);
    }

    /**验证手机***/
    public void setValidateTelParams(String areaCode,String validatorConditions){
        // For RULE_TELNUMBER, the area code is prefixed to each view's text before the regex
        // check. For example, "+86" and "12345" are matched as "+8612345".
        this.areaCode=areaCode;
        this.validatorConditions=validatorConditions;
    }

    /**扩展的验证接口*/
    private boolean validateEx(RuleSub s){
        // ret starts as true. Each case sets it to false at the first failing view and stops
        // checking that rule's remaining views. Unlisted codes return true.
        boolean ret = true;
        String viewText;
        switch (s.getRule()) {
            case RULE_NUMBER:
                for(int viewId:s.getViewIds()){
                    viewText = getViewText(viewId);
                    if(!EVerifyString.isNumberStr(viewText) ){
                        ret = false;
                        break;
                    }
                }
                break;
            case RULE_TELNUMBER:
                for (int i : s.getViewIds()) {
                    viewText = getViewText(i);
                    // 1、验证表达式
                    if (!ElongValidator.checkStringWithRegex(areaCode+ viewText,validatorConditions)) {
                        ret = false;
                        break;
                    }
                }
                break;
            case RULE_NAME:
                for(int viewId:s.getViewIds()){
                    viewText = getViewText(viewId);
                    if(!EVerifyString.isNameByEnOrCn(viewText)){
                        ret = false;
                        break;
                    }
                }
                break;
            case RULE_SPECIALCHARACTER:
                for(int viewId:s.getViewIds()){
                    viewText = getViewText(viewId);
                    if(EVerifyString.containsIllegalWord(viewText)){
                        ret = false;
                        break;
                    }
                }
                break;
            case RULE_SPECIALCHARACTER_WITHOUTLEFTLINE:
                for(int viewId:s.getViewIds()){
                    viewText = getViewText(viewId);
                    if(EVerifyString.containsIllegalWordWithoutLeftLine(viewText)){
                        ret = false;
                        break;
                    }
                }
                break;
            case RULE_LIMITWORDS:
                for(int viewId:s.getViewIds()){
                    viewText = getViewText(viewId);
                    if(EVerifyString.containsLimitedWords(viewText)){
                        ret = false;
                        break;
                    }
                }
                break;
            case RULE_ENGLISHNAME:
                for(int viewId:s.getViewIds()){
                    viewText = getViewText(viewId);
                    if(!EVerifyString.isNameByEn(viewText)){
                        ret = false;
                        break;
                    }
                }
                break;
            case RULE_NOTSAMENAME:
                // This rule compares all the texts together rather than one by one. It fails when
                // EVerifyString.sameContent reports true for the list, and the break exits the
                // switch.
                List<String> names=new ArrayList<String>();
                for(int viewId:s.getViewIds()){
                    viewText = getViewText(viewId);
                    names.add(viewText);
                }
                if(EVerifyString.sameContent(names)){
                    ret = false;
                    break;
                }

                break;
            case RULE_EMAIL:
                for (int viewId : s.getViewIds()) {
                    viewText = getViewText(viewId);
                    if (!EVerifyString.isEmail(viewText)) {
                        ret = false;
                        break;
                    }
                }
                break;
            case RULE_NONEMPTY:
                // NONEMPTY and PHONENONEMPTY run the same check and differ only in their tip text.
                // Because the text is trimmed, input made only of whitespace is checked as an
                // empty string.
                for (int viewId : s.getViewIds()) {
                    viewText = getViewText(viewId);
                    if (StringUtils.isEmpty(viewText)) {
                        ret = false;
                        break;
                    }
                }
                break;
            case RULE_PHONENONEMPTY:
                for (int viewId : s.getViewIds()) {
                    viewText = getViewText(viewId);
                    if (StringUtils.isEmpty(viewText)) {
                        ret = false;
                        break;
                    }
                }
                break;
            case RULE_LENGTH_MIN6_MIN32:
                for (int viewId : s.getViewIds()) {
                    viewText = getViewText(viewId);
                    // Length is counted in Java chars after trimming.
                    if (StringUtils.isEmpty(viewText) ||viewText.length()<6||viewText.length()>32) {
                        ret = false;
                        break;
                    }
                }
                break;

            default:
                break;
        }
        return ret;
    }

    /**获取id对应的view的内容*/
    private String getViewText(int vId){
        // findViewById yields null for an unknown id, and a null or unsupported view falls through
        // to "". Such a view therefore looks empty: it fails NONEMPTY but passes SPECIALCHARACTER.
        View v = activity.findViewById(vId);
        String retText = "";
        if(v instanceof TextView){
            retText = ((TextView)v).getText().toString().trim();
        }else if(v instanceof EditText){
            retText = ((EditText)v).getText().toString().trim();
        }else if(v instanceof CustomRelativeLayout){
            retText = ((CustomRelativeLayout)v).getText().toString().trim();

        }
        return retText;
    }

    /**拷贝数组*/
    public static int[] copyViewIds(int[] viewIds,int length){
        // Copies up to length leading ids. A length larger than the array is clamped, so an array
        // of 3 with length 5 copies 3 ids. A null or empty input returns null.
        int[] valueBak = null;
        if(null != viewIds && viewIds.length != 0){
            if(length > viewIds.length) length = viewIds.length;
            valueBak = new int[length];
            for(int i = 0;i < length;i++) valueBak[i] = viewIds[i];
        }
        return valueBak;
    }

    /**
     * Clears only per-validation state. The telephone parameters survive.
     */
    private void reset(){
        activity = null;
        validate = null;
        subList.clear();
        FailedTips.reset();
    }

    /**里面记录了一个规则对应的id列表,便于扩展核验某一个规则的一个或多个控件*/
    private class RuleSub{
        private int rule;
        /**
         * The caller's varargs array is stored as given, without a copy here.
         */
        private int[] viewIds;
        public RuleSub(int rule,int[] viewIds){
            this.rule = rule;
            this.viewIds = viewIds;
        }
        public int getRule() {
            return rule;
        }
        public int[] getViewIds() {
            return viewIds;
        }
    }

    /**失败提示内容*/
    private enum FailedTips{

        /**
         * Every second tip starts as null, so getTip returns the first tip until
         * setFailedSecondTip supplies another.
         */
        NONEMPTY(RULE_NONEMPTY,"输入不能为空",null)
        ,PHONENONEMPTY(RULE_PHONENONEMPTY,"请输入联系人电话" ,null)
        ,EMAIL(RULE_EMAIL,"请输入正确的邮箱" ,null)
        ,NUMBER(RULE_NUMBER,"只能输入数字" ,null)
        ,TELNUMBER(RULE_TELNUMBER,"请输入正确的电话号码" ,null)
        ,NAME(RULE_NAME,"姓名只能输入英文和汉字" ,null)
        ,SPECIALCHARACTER(RULE_SPECIALCHARACTER,"只能输入英文或者汉字" ,null)
        ,SPECIALCHARACTERWITHOUTLEFTLINE(RULE_SPECIALCHARACTER_WITHOUTLEFTLINE,"只能输入英文或者汉字" ,null)
        ,LIMITWORDS(RULE_LIMITWORDS,"含有敏感词" ,null)
        ,ENGLISHNAME(RULE_ENGLISHNAME,"只能输入英文名字",null)
        ,NOTSAMENAME(RULE_NOTSAMENAME,"姓名不能重复", null)
        ,LENGTH_MIN6_MIN32(RULE_LENGTH_MIN6_MIN32,"必须≥6位并≤32位", null);

        private int rule;
        private String firstTip;
        private String secondTip;

        private FailedTips(int rule,String firstTip,String secondTip){
            this.rule = rule;
            this.firstTip = firstTip;
            this.secondTip = secondTip;
        }

        private String getFirstTip() {
            return firstTip;
        }

        public int getRule() {
            return rule;
        }

        private String getSecondTip() {
            return secondTip;
        }

        public void setSecondTip(String secondTip) {
            this.secondTip = secondTip;
        }

        /**获取验证错误的特定文案*/
        public static String getTip(int rule){
            for(FailedTips f:FailedTips.values()){
                if(f.getRule() == rule){
                    // A non-empty second tip wins. For example, after
                    // setFailedSecondTip(RULE_EMAIL,"x"), getTip(101) returns "x", while an empty
                    // second tip falls back to the first tip.
                    return StringUtils.isEmpty(f.getSecondTip())?f.getFirstTip():f.getSecondTip();
                }
            }
            return "Default Err";
        }

        /**设置适配的错误文案*/
        public static void setSecondTip(int rule,String tip){
            for(FailedTips f:FailedTips.values()){
                if(f.getRule() == rule){
                    // Only the first constant with this rule code is changed.
                    f.setSecondTip(tip);
                    return;
                }
            }
        }

        public static void reset(){
            // Clears the second tip of every constant, so later failures show the built-in texts
            // again.
            for(FailedTips f:FailedTips.values()) f.setSecondTip(null);
        }
    }
}
