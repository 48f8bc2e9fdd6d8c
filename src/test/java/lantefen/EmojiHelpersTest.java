/*
 * Tests that EmojiTextViewHelper and EmojiEditTextHelper change a view only when EmojiCompat is
 * configured. When it is, enabling wraps the view's transformation and appends an emoji filter
 * once, and disabling undoes both. When it is not, the view keeps what it had. The @After hook
 * clears EmojiCompat between tests, so the unconfigured case holds whatever order the tests run
 * in.
 */
package lantefen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.text.method.TransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class EmojiHelpersTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final InputFilter lengthFilter = new InputFilter.LengthFilter(10);

    @After
    public void unconfigure() {
        // Passing null clears the global instance; otherwise a configured EmojiCompat from one
        // test would leak into the unconfigured one.
        EmojiCompat.reset((EmojiCompat) null);
    }

    private static void configureEmojiCompat() {
        // A loader that never finishes: EmojiCompat is configured, its font not loaded.
        EmojiCompat.init(new EmojiCompat.Config(callback -> { }) { });
    }

    @Test
    public void enablingWrapsTheTransformationAndAddsTheFilterOnce() {
        configureEmojiCompat();
        TextView textView = new TextView(context);
        TransformationMethod singleLine = SingleLineTransformationMethod.getInstance();
        textView.setTransformationMethod(singleLine);
        textView.setFilters(new InputFilter[]{lengthFilter});
        EmojiTextViewHelper helper = new EmojiTextViewHelper(textView);

        // Enabling wraps the single-line method, which the wrapper keeps as originalMethod, and
        // appends the emoji filter after the existing length filter.
        helper.helper.setEnabled(true);
        EmojiTransformationMethod wrapped = (EmojiTransformationMethod) textView.getTransformationMethod();
        assertSame(singleLine, wrapped.originalMethod);
        InputFilter[] filters = textView.getFilters();
        assertTrue(filters.length == 2 && filters[0] == lengthFilter && filters[1] instanceof EmojiInputFilter);
        // With the emoji filter already present, applyFilters returns the same array object, so
        // the filter is never added twice.
        assertSame(filters, helper.helper.applyFilters(filters));
        // Updating again keeps the same wrapper instead of wrapping the wrapper.
        helper.helper.updateTransformationMethod(true);
        assertSame(wrapped, textView.getTransformationMethod());

        // Disabling restores the single-line method and leaves only the length filter.
        helper.helper.setEnabled(false);
        assertSame(singleLine, textView.getTransformationMethod());
        assertArrayEquals(new InputFilter[]{lengthFilter}, textView.getFilters());
        // A password transformation is never wrapped.
        PasswordTransformationMethod password = PasswordTransformationMethod.getInstance();
        textView.setTransformationMethod(password);
        helper.helper.setEnabled(true);
        assertSame(password, textView.getTransformationMethod());
    }

    @Test
    public void withoutEmojiCompatTheViewIsLeftAlone() {
        TextView textView = new TextView(context);
        TransformationMethod before = textView.getTransformationMethod();
        InputFilter[] filters = {lengthFilter};
        EmojiTextViewHelper helper = new EmojiTextViewHelper(textView);

        // EmojiCompat is unconfigured here, so neither call changes the view.
        helper.helper.setEnabled(true);
        helper.helper.updateTransformationMethod(true);

        assertSame(before, textView.getTransformationMethod());
        assertSame(filters, helper.helper.applyFilters(filters));
    }

    @Test
    public void editTextsShareOneEditableFactoryAndNullViewsAreRejected() {
        EditText first = new EditText(context);
        EditText second = new EditText(context);
        new EmojiEditTextHelper(first);
        new EmojiEditTextHelper(second);

        // mEditableFactory is a private TextView field, read by reflection to check which factory
        // the helper installed.
        Object factory = ReflectionHelpers.getField(first, "mEditableFactory");
        assertSame(EmojiEditableFactory.instance, factory);
        assertSame(factory, ReflectionHelpers.getField(second, "mEditableFactory"));
        // A null EditText is rejected at construction with this exact message.
        NullPointerException error = assertThrows(NullPointerException.class, () -> new EmojiEditTextHelper(null));
        assertEquals("editText cannot be null", error.getMessage());
    }
}
