/*
 * Each of the four operation buttons leads to the same onClick. It checks both fields, parses them
 * as BigDecimal, picks the operation by the clicked view's id and writes the answer as plain text.
 * Empty input, unparsable input and division by zero each show a toast and return early, so the
 * previous result stays on screen.
 */
package com.telnovo.mycommunityapp.tools;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.app.BaseActivity;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * Two-number calculator of the home quick links: add, subtract, multiply or divide the two
 * numbers entered and show the result.
 */
public class CalculatorActivity extends BaseActivity implements View.OnClickListener {

    EditText firstNumber;
    EditText secondNumber;
    TextView result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calculator_activity);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Calculator");

        firstNumber = (EditText) findViewById(R.id.edt_first_number);
        secondNumber = (EditText) findViewById(R.id.edt_second_number);
        result = (TextView) findViewById(R.id.txt_result);
        // All four buttons share this listener, and onClick tells them apart only by view id.
        findViewById(R.id.btn_add).setOnClickListener(this);
        findViewById(R.id.btn_subtract).setOnClickListener(this);
        findViewById(R.id.btn_multiply).setOnClickListener(this);
        findViewById(R.id.btn_divide).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A field holding only spaces passes this check, but trim turns it into "", which
        // BigDecimal rejects, so the user sees "Enter valid numbers" instead.
        if (TextUtils.isEmpty(firstNumber.getText()) || TextUtils.isEmpty(secondNumber.getText())) {
            Toast.makeText(getApplicationContext(), "Enter both numbers", Toast.LENGTH_SHORT).show();
            return;
        }
        BigDecimal first;
        BigDecimal second;
        try {
            // BigDecimal keeps decimal input exact, so 0.1 + 0.2 shows 0.3. Exponent forms such as
            // 1e3 are also accepted.
            first = new BigDecimal(firstNumber.getText().toString().trim());
            second = new BigDecimal(secondNumber.getText().toString().trim());
        } catch (NumberFormatException e) {
            Toast.makeText(getApplicationContext(), "Enter valid numbers", Toast.LENGTH_SHORT).show();
            return;
        }
        BigDecimal answer;
        int id = view.getId();
        if (id == R.id.btn_add) {
            answer = first.add(second);
        } else if (id == R.id.btn_subtract) {
            answer = first.subtract(second);
        } else if (id == R.id.btn_multiply) {
            answer = first.multiply(second);
        } else {
            // BigDecimal.divide throws ArithmeticException on a zero divisor. Testing signum also
            // catches zeros written with a scale, such as 0.00.
            if (second.signum() == 0) {
                Toast.makeText(getApplicationContext(), "Cannot divide by zero", Toast.LENGTH_SHORT).show();
                return;
            }
            // Without a MathContext, 1/3 would throw because its expansion never ends. DECIMAL64
            // rounds half-even to 16 significant digits, so 1/3 shows 0.3333333333333333.
            answer = first.divide(second, MathContext.DECIMAL64);
        }
        // For example, 2.50 + 2.50 gives 5.00, which shows as 5. The sum 60 + 40 strips to 1E+2,
        // which toPlainString prints back as 100.
        result.setText(answer.stripTrailingZeros().toPlainString());
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
