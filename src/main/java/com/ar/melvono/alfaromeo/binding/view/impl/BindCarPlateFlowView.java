/*
 * Lets the user enter a licence plate as a province character, a code character and a body, then
 * hands the joined plate back to the calling activity as its result. initView binds the views and
 * prefills them from the launching intent's "plate" extra. Tapping either prefix field opens
 * BindCarPlateDialog, and tapping save checks the fields and calls plateIntent. The content field
 * keeps the body captured by the last save, so a later dialog confirmation can finish at once.
 */
package com.ar.melvono.alfaromeo.binding.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.binding.R;
import com.ar.melvono.alfaromeo.binding.dialog.BindCarPlateDialog;
import com.ar.melvono.alfaromeo.binding.modle.bind.PlateResponse;
import com.ar.melvono.alfaromeo.binding.presenter.IPlatePresenter;
import com.ar.melvono.alfaromeo.binding.presenter.impl.PlatePresenter;
import com.ar.melvono.alfaromeo.binding.service.BindingBaseLoadingFlowView;
import com.ar.melvono.alfaromeo.binding.view.IPlateView;
import com.tencent.cloud.iov.flow.view.IContentViewContainer;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.uikit.utils.CustomeDialogUtils;
import com.tencent.cloud.uikit.utils.SystemUiUtils;
import com.tencent.cloud.uikit.widget.pincode.MyPlateEditText;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BindCarPlateFlowView extends BindingBaseLoadingFlowView<IPlatePresenter> implements IPlateView {
    private MyPlateEditText mPlatePET;
    private TextView tvProvince;
    private TextView tvCode;
    private Button btnSave;
    /**
     * Set only by the save click, already upper-cased. It stays null until then, which
     * TextUtils.isEmpty in the dialog's confirm callback treats as empty.
     */
    private String content;

    public BindCarPlateFlowView(Activity activity) {
        super(activity);
    }

    public BindCarPlateFlowView(Activity activity, IContentViewContainer root) {
        super(activity, root);
    }

    @Override
    protected IPlatePresenter createPresenter() {
        return new PlatePresenter();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initView();
    }

    private void initView() {
        setContentView(R.layout.bind_license_plate_activity);
        final Activity activity = getActivity();
        // The up button finishes without calling setResult, so the caller gets the default
        // cancelled result and no plate extra.
        SystemUiUtils.showActionBar(activity, "车辆所属认证")
                .setHomeAsUpListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.finish();
                    }
                });
        mPlatePET = (MyPlateEditText) activity.findViewById(R.id.pcv_plate);
        tvProvince = (TextView) activity.findViewById(R.id.tvProvince);
        tvCode = (TextView) activity.findViewById(R.id.tvCode);
        btnSave = (Button) activity.findViewById(R.id.btnSave);

        mPlatePET.setInputCompleteListener(new MyPlateEditText.inputCompleteListener() {
            @Override
            public void inputComplete(MyPlateEditText view, String content1) {
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Upper-casing sends letters typed in lower case back in upper case. The body is
                // kept in the field for the dialog's confirm callback.
                content = mPlatePET.getContent().toUpperCase();
                String province = tvProvince.getText().toString();
                String code = tvCode.getText().toString();
                // The prefixes are checked before the body, so a missing province or code shows
                // its own message even when the body is also empty.
                if (TextUtils.isEmpty(province) || TextUtils.isEmpty(code)) {
                    CustomeDialogUtils.showToast(getActivity(), "请选择车牌所属省、市");
                    return;
                }

                // A 4-character body stops here; a body of 5 or more characters goes on to
                // plateIntent.
                if (TextUtils.isEmpty(content) || (content.length() < 5)) {
                    CustomeDialogUtils.showToast(getActivity(), "请输入完整的车牌号");
                    return;
                }
                plateIntent(province, code, content);

            }
        });

        tvProvince.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });

        tvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });


        // Prefill splits the extra by position. For an 8-character plate, character 0 goes to the
        // province field, character 1 to the code field and characters 2 to 7 to the editor. Each
        // guard needs one more character than the slice it sets, so a 3-character plate fills both
        // prefix fields but leaves the editor empty.
        String plate = activity.getIntent().getStringExtra("plate");
        if (!TextUtils.isEmpty(plate)) {
            if (plate.length() > 1) {
                tvProvince.setText(plate.substring(0, 1));
            }
            if (plate.length() > 2) {
                tvCode.setText(plate.substring(1, 2));
            }
            if (plate.length() > 3) {
                mPlatePET.setText(plate.substring(2, plate.length()));
            }
        }
    }

    private boolean isPlate(String plate) {
        String regex = "^[\u0391-\uffe5]{1}[a-zA-Z0-9]{6}$";
        Pattern pat = Pattern.compile(regex);
        Matcher mat = pat.matcher(plate);
        return mat.matches();
    }

    @Override
    public void getPlateList(BaseResponse<List<PlateResponse>> response) {


    }

    /**
     * Builds a new dialog on each tap and attaches the listener just after show. Both cancel and
     * confirm dismiss the dialog.
     */
    private void showDialog() {
        final BindCarPlateDialog dialog = new BindCarPlateDialog();
        dialog.show(getActivity().getFragmentManager(), "BindCarPlateDialog");
        dialog.setListener(new BindCarPlateDialog.OnBindCarPlateSelectListener() {
            @Override
            public void cancel() {
                dialog.dismiss();
            }

            @Override
            public void confirm(String province, String code) {
                tvProvince.setText(province);
                tvCode.setText(code);
                // Confirming finishes at once only when save has already captured a body of
                // exactly 5 characters. Otherwise the chosen prefixes only fill the fields, and
                // the user must tap save.
                if (!TextUtils.isEmpty(content) && (content.length() == 5)) {
                    plateIntent(province, code, content);
                }
                dialog.dismiss();

            }
        });
    }

    private void plateIntent(String province, String code, String content) {
        Intent intent = new Intent();
        // The parts are joined with no separator, so province "X", code "Y" and body "12345" give
        // "XY12345" under the "Plate" key.
        intent.putExtra("Plate", province + code + content);
        // -1 is Activity.RESULT_OK, and finish returns this result to the caller.
        getActivity().setResult(-1, intent);
        getActivity().finish();
    }
}
