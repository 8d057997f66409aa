/*
 * Lets the user choose how many adults and children travel. Clicks move adults within 1–9 and
 * children within 0–6, and checkNum disables buttons so the total stays at most 9 with at most two
 * children per adult. renderConvertView binds the views, copies counts and button flags from the
 * given CtripIFlightPersonNum and paints the buttons. Each +/− click in onClick changes a count,
 * recomputes the four flags with checkNum and repaints through setAddorMinuPersonNumImg. Confirm
 * hands a new object with the counts and flags to the PeopleSelectedListener and dismisses; cancel
 * dismisses without reporting.
 */
package com.velralio.taoflight.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.velralio.android.taoflight.R;
import com.velralio.taoflight.base.dialog.BaseDialog;
import com.velralio.taoflight.entity.CtripIFlightPersonNum;

import java.util.Locale;

public class PeopleSelectedDialog extends BaseDialog<CtripIFlightPersonNum> implements View.OnClickListener {
    private static final int MAX_CHILDREN_NUM = 6;
    private static final int MIN_NUM_CHILDREN = 0;
    private static final int MAX_ADULT_NUM = 9;
    private static final int MIN_NUM_ADULT = 1;

    TextView adultNum;
    ImageView adultNumAdd;
    ImageView adultNumMinus;
    TextView childrenNum;
    ImageView childrenNumAdd;
    ImageView childrenNumMinus;
    private PeopleSelectedListener peopleSelectedListener;
    private int currentAdultNum;
    private int currentChildrenNum;

    private PeopleSelectedDialog(Context context) {
        super(context);
        setDismissEnable(true);
        setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_bottom_in));
    }

    /**
     * Enable flags for the four +/− buttons. They start from the passed-in data, are recomputed by
     * checkNum after each count change, drive the button painting, and are reported back on
     * confirm.
     */
    private boolean adultNumAdd_button = true;
    private boolean adultNumMinus_button = false;
    private boolean childrenNumAdd_button = true;
    private boolean childrenNumMinus_button = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.people_num_select_dialog;
    }

    /***
     * 此处初始化view 并设置相应的数据
     */
    @Override
    protected void renderConvertView(View convertView, CtripIFlightPersonNum ctripIFlightPersonNum) {
        adultNumMinus = (ImageView) convertView.findViewById(R.id.global_hotel_restruct_select_person_adult_minus);
        adultNum = (TextView) convertView.findViewById(R.id.global_hotel_restruct_select_person_adultnum);
        adultNumAdd = (ImageView) convertView.findViewById(R.id.global_hotel_restruct_select_person_adult_add);
        childrenNumMinus = (ImageView) convertView.findViewById(R.id.global_hotel_restruct_select_person_children_minus);
        childrenNum = (TextView) convertView.findViewById(R.id.global_hotel_restruct_select_person_childrennum);
        childrenNumAdd = (ImageView) convertView.findViewById(R.id.global_hotel_restruct_select_person_children_add);
        convertView.findViewById(R.id.top_bar_cancel).setOnClickListener(this);
        convertView.findViewById(R.id.top_bar_confirm).setOnClickListener(this);

        adultNumAdd.setOnClickListener(this);
        adultNumMinus.setOnClickListener(this);
        childrenNumAdd.setOnClickListener(this);
        childrenNumMinus.setOnClickListener(this);
        // Counts and flags are copied out of the argument, so this dialog does not modify the
        // caller's object; the argument must be non-null.
        initRoomPersonData(ctripIFlightPersonNum);
        setAddorMinuPersonNumImg();
    }

    private void initRoomPersonData(CtripIFlightPersonNum ctripIFlightPersonNum) {
        adultNumAdd_button = ctripIFlightPersonNum.adultNumAdd_button;
        adultNumMinus_button = ctripIFlightPersonNum.adultNumMinus_button;
        childrenNumAdd_button = ctripIFlightPersonNum.childrenNumAdd_button;
        childrenNumMinus_button = ctripIFlightPersonNum.childrenNumMinus_button;
        currentAdultNum = ctripIFlightPersonNum.adultNum;
        currentChildrenNum = ctripIFlightPersonNum.childNum;
        // Shows the count followed by the 人 unit, formatted with the default locale.
        adultNum.setText(String.format(Locale.getDefault(),"%d人",currentAdultNum));
        childrenNum.setText(String.format(Locale.getDefault(),"%d人",currentChildrenNum));
    }

    /**
     * Each button takes both its enabled state and its normal or disabled icon from the same flag,
     * so the two agree.
     */
    private void setAddorMinuPersonNumImg() {
        adultNumAdd.setEnabled(adultNumAdd_button);
        adultNumMinus.setEnabled(adultNumMinus_button);
        childrenNumMinus.setEnabled(childrenNumMinus_button);
        childrenNumAdd.setEnabled(childrenNumAdd_button);
        if (adultNumAdd_button) {
            adultNumAdd.setImageResource(R.drawable.global_hotel_restruct_person_add_normal);
        } else {
            adultNumAdd.setImageResource(R.drawable.global_hotel_restruct_person_add_disable);
        }
        if (adultNumMinus_button) {
            adultNumMinus.setImageResource(R.drawable.global_hotel_restruct_person_minus_normal);
        } else {
            adultNumMinus.setImageResource(R.drawable.global_hotel_restruct_person_minus_disable);
        }
        if (childrenNumMinus_button) {
            childrenNumMinus.setImageResource(R.drawable.global_hotel_restruct_person_minus_normal);
        } else {
            childrenNumMinus.setImageResource(R.drawable.global_hotel_restruct_person_minus_disable);
        }
        if (childrenNumAdd_button) {
            childrenNumAdd.setImageResource(R.drawable.global_hotel_restruct_person_add_normal);
        } else {
            childrenNumAdd.setImageResource(R.drawable.global_hotel_restruct_person_add_disable);
        }
    }

    /**
     * A fresh object is built from the current counts and flags, leaving the one passed in at
     * creation untouched. The listener is optional, and the dialog dismisses either way.
     */
    private void getCheckinResult() {
        CtripIFlightPersonNum ctripIFlightPersonNum = new CtripIFlightPersonNum();
        ctripIFlightPersonNum.adultNum = currentAdultNum;
        ctripIFlightPersonNum.childNum = currentChildrenNum;
        ctripIFlightPersonNum.adultNumAdd_button = adultNumAdd_button;
        ctripIFlightPersonNum.adultNumMinus_button = adultNumMinus_button;
        ctripIFlightPersonNum.childrenNumAdd_button = childrenNumAdd_button;
        ctripIFlightPersonNum.childrenNumMinus_button = childrenNumMinus_button;
        if(peopleSelectedListener != null) {
            peopleSelectedListener.onPeopleSelected(ctripIFlightPersonNum);
        }
        dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_bar_cancel:
                dismiss();
                break;

            case R.id.top_bar_confirm:
                getCheckinResult();
                break;

            // Adults drop by one but not below MIN_NUM_ADULT. checkNum then sets the flags for the
            // new counts, so minus is already off if another step would leave more than two
            // children per adult.
            case R.id.global_hotel_restruct_select_person_adult_minus:
                if (currentAdultNum > MIN_NUM_ADULT) {
                    currentAdultNum--;
                }
                checkNum(currentAdultNum, currentChildrenNum);
                if (!adultNumMinus_button) {
                    if (currentAdultNum > MIN_NUM_ADULT) {
                        if (currentAdultNum * 2 > currentChildrenNum + 1) {
                            currentAdultNum++;
                        }
                    }
                }
                adultNum.setText(String.format(Locale.getDefault(),"%d人",currentAdultNum));
                break;

            // Adults rise by one up to MAX_ADULT_NUM. If adding is then disabled and the total
            // exceeds 9 with adults still below 9, the step is undone: 4 adults and 5 children
            // become 5 + 5 = 10 and fall back to 4.
            case R.id.global_hotel_restruct_select_person_adult_add:
                if (currentAdultNum <MAX_ADULT_NUM) {
                    currentAdultNum++;
                }
                checkNum(currentAdultNum, currentChildrenNum);
                if (!adultNumAdd_button) {
                    if (currentAdultNum != MAX_ADULT_NUM) {
                        if (currentAdultNum + currentChildrenNum > MAX_ADULT_NUM) {
                            currentAdultNum--;
                        }
                    }
                }
                adultNum.setText(String.format(Locale.getDefault(),"%d人",currentAdultNum));
                break;

            // Children drop by one but not below MIN_NUM_CHILDREN.
            case R.id.global_hotel_restruct_select_person_children_minus:
                if (currentChildrenNum > MIN_NUM_CHILDREN) {
                    currentChildrenNum--;
                }
                checkNum(currentAdultNum, currentChildrenNum);
                if (!childrenNumMinus_button) {
                    if (currentChildrenNum != MIN_NUM_CHILDREN) { // 儿童为0不需要加
                        currentChildrenNum++;
                    }
                }
                childrenNum.setText(String.format(Locale.getDefault(),"%d人",currentChildrenNum));
                break;

            case R.id.global_hotel_restruct_select_person_children_add:
                if (currentChildrenNum < MAX_CHILDREN_NUM) {
                    currentChildrenNum++;
                }
                // Example: with 2 adults and 3 children, add gives 4 children. checkNum clears
                // childrenNumAdd_button because 4 ≥ 2 × 2, and neither rollback test holds (6 ≤ 9,
                // 4 ≤ 4), so 4 is kept and the button greys out.
                checkNum(currentAdultNum, currentChildrenNum);
                //总人数超过9人或儿童超过成人的2倍时回退一个儿童
                if (!childrenNumAdd_button) {
                    if (currentAdultNum + currentChildrenNum > MAX_ADULT_NUM) {
                        currentChildrenNum--;
                    }
                    if (currentChildrenNum > currentAdultNum * 2) {
                        currentChildrenNum--;
                    }
                }
                childrenNum.setText(String.format(Locale.getDefault(),"%d人",currentChildrenNum));
                break;

            default:
                break;
        }
        // This runs after every click, cancel and confirm included, so the icons match the flags.
        setAddorMinuPersonNumImg();
    }

    /**
     * Recomputes all four flags from the given counts, which shadow the fields of the same names.
     * Every flag starts enabled and the checks below only turn flags off, so a later check never
     * re-enables one.
     */
    private void checkNum(int currentAdultNum, int currentChildrenNum) {
		/* 最多9个人，成人与儿童的随意搭配但一个成人最多只能有2个儿童
		 * 成人：1-9
		 * 儿童：0-6 */
        adultNumAdd_button = true;
        adultNumMinus_button = true;
        childrenNumAdd_button = true;
        childrenNumMinus_button = true;
        if (currentAdultNum >= MAX_ADULT_NUM) {
            adultNumAdd_button = false;
            childrenNumAdd_button = false;
        }
        // Together with the adults ≤ 1 check below, this test and the next turn minus off exactly
        // when removing an adult would leave more than two children per remaining adult. Example:
        // 3 adults and 5 children gives 6 ≤ 6 and 5 % 3 = 2, so minus is off, since 2 adults may
        // take only 4 children.
        if (currentAdultNum * 2 <= currentChildrenNum) {
            adultNumMinus_button = false;
        }
        if (currentChildrenNum > 1) {
            // The modulo divides by the adult count, so that count must be at least 1 whenever
            // this runs.
            if ((currentAdultNum * 2 <= currentChildrenNum + 1) && (currentChildrenNum % currentAdultNum > 0)) {
                adultNumMinus_button = false;
            }
        }
        if (currentAdultNum <= 1) {
            adultNumMinus_button = false;
        }
        if (currentChildrenNum <= 0) {
            childrenNumMinus_button = false;
        }
        // Children may not exceed twice the adults. For 4 adults the total check below stops
        // adding earlier, at 5 children.
        if (currentChildrenNum >= currentAdultNum * 2) {
            childrenNumAdd_button = false;
        }
        // MAX_ADULT_NUM also serves as the cap on adults plus children.
        if (currentAdultNum + currentChildrenNum >= MAX_ADULT_NUM) {
            adultNumAdd_button = false;
            childrenNumAdd_button = false;
        }
    }

    /**
     * Receives the confirmed selection; it is called only from the confirm button.
     */
    public interface PeopleSelectedListener {
        void onPeopleSelected(CtripIFlightPersonNum ctripIFlightPersonNum);
    }

    public static class Builder {
        private Context context;
        private CtripIFlightPersonNum personNum;
        private PeopleSelectedListener peopleSelectedListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPersonNum(CtripIFlightPersonNum personNum) {
            this.personNum = personNum;
            return this;
        }

        public Builder setPeopleSelectedListener(PeopleSelectedListener listener) {
            this.peopleSelectedListener = listener;
            return this;
        }

        /**
         * The nested class may assign the listener straight to the private field. personNum must
         * be set, because renderConvertView reads its fields without a null check.
         */
        public PeopleSelectedDialog create() {
            PeopleSelectedDialog dialog = new PeopleSelectedDialog(context);
            dialog.setData(personNum);
            dialog.peopleSelectedListener = peopleSelectedListener;
            return dialog;
        }
    }
}
