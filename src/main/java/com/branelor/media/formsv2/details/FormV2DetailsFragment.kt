/*
 * Builds a form's answer screen at run time. The form arrives as the serialized "form" argument,
 * and the view model loads it once. showPage fills one LinearLayout with a box per question of the
 * current page, each built by questionView and tagged with its question. That tag lets a click
 * answer, which calls changeRange, rebuild only the boxes in the changed position range. Text
 * fields send an answer on every edit, clicks go through answered, and a picked file goes through
 * attach; the page index shown is set from each eventBus event.
 */
package com.branelor.media.formsv2.details

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.forms.details.FormV2ViewModel
import app.models.QuestionEntry
import com.branelor.media.formsv2.details.models.FormV2UI
import com.branelor.spartanburgsc.R
import java.time.Instant
import kotlinx.coroutines.launch
import questionmodels.CheckboxesQuestionUI
import questionmodels.DateTimeQuestionUI
import questionmodels.DropdownQuestionUI
import questionmodels.DualTextQuestionUI
import questionmodels.ExplanationQuestionUI
import questionmodels.FileUploadQuestionUI
import questionmodels.FormQuestionUI
import questionmodels.ListPickerQuestionUI
import questionmodels.LongTextQuestionUI
import questionmodels.MultipleChoiceQuestionUI
import questionmodels.NumberQuestionUI
import questionmodels.OptionUI
import questionmodels.RatingQuestionUI
import questionmodels.ShortTextQuestionUI

/**
 * The V2 form details screen; Hilt_FormV2DetailsFragment gives it its Hilt wiring. It shows the
 * form's questions page by page, each kind in its plainest view, takes the answers and sends them.
 */
class FormV2DetailsFragment : Hilt_FormV2DetailsFragment() {

    /**
     * Scoped to this fragment, so the loaded form and its answers outlive a view that is rebuilt
     * after rotation or on return from the back stack.
     */
    private val viewModel by lazy { ViewModelProvider(this)[FormV2ViewModel::class.java] }

    /** The file upload question that asked for a file, which the picked file answers. */
    private var fileQuestion: FileUploadQuestionUI? = null

    /**
     * This is a property because result launchers must be registered before the fragment starts;
     * the result can arrive after the view is rebuilt, so the asking question is read from
     * fileQuestion and not captured by the button.
     */
    private val pickFile = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        val question = fileQuestion
        // A null uri means nothing was picked, and a null fileQuestion means no attach button
        // began this pick; in either case nothing is attached.
        if (uri != null && question != null) {
            val resolver = requireContext().contentResolver
            // The whole file is read into memory; if the provider opens no stream, an empty byte
            // array is still attached.
            val bytes = resolver.openInputStream(uri)?.use { it.readBytes() } ?: ByteArray(0)
            // The name is the uri's last path segment or empty, and the type falls back to the
            // generic binary MIME type when the resolver reports none.
            viewModel.attach(question, uri.lastPathSegment.orEmpty(), resolver.getType(uri) ?: "application/octet-stream", bytes)
        }
    }

    /** The index of the page shown, among the pages that the questions name. */
    private var page = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_form_v2_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if the argument is missing or holds another type.
        val form = requireArguments().getSerializable("form") as FormV2UI
        view.requireViewById<TextView>(R.id.tv_form_v2_title).text = form.title
        // Loading only while no form is current keeps answers already given when the view is built
        // again; the start time is the current instant as ISO-8601 text.
        if (viewModel.currentForm == null) viewModel.load(form, Instant.now().toString())
        view.requireViewById<View>(R.id.btn_form_v2_previous).setOnClickListener { viewModel.showQuestion(page - 1) }
        view.requireViewById<View>(R.id.btn_form_v2_next).setOnClickListener { viewModel.showPage(page + 1) }
        view.requireViewById<View>(R.id.btn_form_v2_submit).setOnClickListener { viewModel.save(viewModel.attemptViewedAt.orEmpty()) }
        viewModel.navigationStatus.observe(viewLifecycleOwner) { status ->
            view.requireViewById<View>(R.id.btn_form_v2_submit).isEnabled = !status.isLoading
            if (status.shouldPop) findNavController().popBackStack()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // These collectors run only while the view is at least started; stopping cancels them
            // and starting launches them again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.loading.collect { view.requireViewById<View>(R.id.pb_form_v2).isVisible = it } }
                launch { viewModel.saved.collect { view.requireViewById<View>(R.id.tv_form_v2_sent).isVisible = it } }
                // Any change to the questions redraws the whole current page from their latest
                // value.
                launch { viewModel.questions.collect { showPage(view) } }
                // showPage clamps the event's index to the pages that exist.
                launch { viewModel.eventBus.collect { page = it.index; showPage(view) } }
                launch {
                    // The questions whose positions a click changed are drawn again.
                    viewModel.clickChangeFlow.collect { range ->
                        val list = view.requireViewById<LinearLayout>(R.id.ll_form_v2_questions)
                        // Each box is replaced at its own index, so the child count and order stay
                        // fixed during the loop.
                        for (index in 0 until list.childCount) {
                            val question = list.getChildAt(index).tag as FormQuestionUI
                            // The range is inclusive. answered sends (4, 4) for a question at
                            // position 4, so only that box is rebuilt from the model, which also
                            // shows the other radio buttons unchecked.
                            if (question.position in range.start..range.end) {
                                list.removeViewAt(index)
                                list.addView(questionView(question), index)
                            }
                        }
                    }
                }
            }
        }
    }

    /** Draws the questions of the page shown, and the page buttons that lead to the others. */
    private fun showPage(view: View) {
        val questions = viewModel.questions.value
        // page indexes the sorted distinct page values and is not itself a page value: questions
        // on pages 2, 5, 5 and 7 give [2, 5, 7], and index 1 shows page 5.
        val pages = questions.map { it.page }.distinct().sorted()
        // With no questions the upper bound is held at 0, so page becomes 0, getOrNull gives null,
        // nothing is drawn and both buttons hide.
        page = page.coerceIn(0, (pages.size - 1).coerceAtLeast(0))
        val list = view.requireViewById<LinearLayout>(R.id.ll_form_v2_questions)
        // Every view is rebuilt, so what the fields show comes from the question objects, which
        // the fields and clicks write into.
        list.removeAllViews()
        questions.filter { it.page == pages.getOrNull(page) }.sortedBy { it.position }.forEach { list.addView(questionView(it)) }
        view.requireViewById<View>(R.id.btn_form_v2_previous).isVisible = page > 0
        view.requireViewById<View>(R.id.btn_form_v2_next).isVisible = page < pages.size - 1
    }

    /** A question's title and description, then the views that answer its kind. */
    private fun questionView(question: FormQuestionUI): View {
        val context = requireContext()
        // The clickChangeFlow collector uses this tag to find each box's question.
        val box = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; tag = question }
        box.addView(TextView(context).apply { text = question.title })
        if (question.description.isNotEmpty()) box.addView(TextView(context).apply { text = question.description })
        // Multiple choice, dropdown and rating are single-pick choices and checkboxes are
        // multi-pick. An explanation adds nothing below its title and description.
        when (question) {
            is MultipleChoiceQuestionUI -> choices(box, question, question.options, single = true)
            is DropdownQuestionUI -> choices(box, question, question.options, single = true)
            is RatingQuestionUI -> choices(box, question, question.options, single = true)
            is CheckboxesQuestionUI -> choices(box, question, question.options, single = false)
            is ShortTextQuestionUI -> box.addView(field(question, question.answerText, InputType.TYPE_CLASS_TEXT) { question.answerText = it })
            is LongTextQuestionUI -> box.addView(field(question, question.answerText, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE) { question.answerText = it })
            is NumberQuestionUI -> box.addView(field(question, question.answerText, InputType.TYPE_CLASS_NUMBER) { question.answerText = it })
            is DualTextQuestionUI -> {
                box.addView(field(question, question.answerText, InputType.TYPE_CLASS_TEXT) { question.answerText = it })
                // Each of the two fields writes its own property, but both send an answer under
                // the same question id.
                box.addView(field(question, question.secondaryAnswerText, InputType.TYPE_CLASS_TEXT) { question.secondaryAnswerText = it })
            }
            is DateTimeQuestionUI -> {
                // A dateType of "time" shows only the time field, "date" only the date field, and
                // any other value shows both.
                if (question.dateType != "time") {
                    box.addView(field(question, question.date, InputType.TYPE_CLASS_DATETIME) { question.date = it }.apply { setHint(R.string.form_v2_date) })
                }
                if (question.dateType != "date") {
                    box.addView(field(question, question.time, InputType.TYPE_CLASS_DATETIME) { question.time = it }.apply { setHint(R.string.form_v2_time) })
                }
            }
            is ListPickerQuestionUI -> question.items.forEach { item ->
                box.addView(RadioButton(context).apply {
                    text = item.name
                    // The selected value is compared as text, so an item whose value is "3" is
                    // checked when selectedValue is 3.
                    isChecked = item.value == question.selectedValue.toString()
                    setOnClickListener {
                        // An item value that is not an integer stores null as the selection;
                        // either way the answer sent is the item's name.
                        question.selectedValue = item.value.toIntOrNull()
                        answered(question, item.name)
                    }
                })
            }
            is ExplanationQuestionUI -> Unit
            is FileUploadQuestionUI -> {
                question.answerAttachments.forEach { file -> box.addView(TextView(context).apply { text = file.fileName }) }
                box.addView(Button(context).apply {
                    setText(R.string.form_v2_attach)
                    setOnClickListener { fileQuestion = question; pickFile.launch("*/*") }
                })
            }
        }
        return box
    }

    /** The options of a choice question: one to pick when [single], else any number. */
    private fun choices(box: LinearLayout, question: FormQuestionUI, options: List<OptionUI>, single: Boolean) {
        // These radio buttons share no RadioGroup, so the others are unchecked only when answered
        // has the box redrawn.
        options.forEach { option ->
            val button: CompoundButton = if (single) RadioButton(requireContext()) else CheckBox(requireContext())
            button.text = option.title
            button.isChecked = option.isSelected
            button.setOnClickListener {
                // A single pick clears every other option by identity, so only the tapped instance
                // stays selected; a multiple pick toggles just the tapped one.
                if (single) options.forEach { it.isSelected = it === option } else option.isSelected = !option.isSelected
                // The answer sent is the tapped option's title, even when a checkbox tap unselects
                // it.
                answered(question, option.title)
            }
            box.addView(button)
        }
    }

    /** A text field that writes what is typed through [write], each change an answer. */
    private fun field(question: FormQuestionUI, text: String, type: Int, write: (String) -> Unit) =
        EditText(requireContext()).apply {
            inputType = type
            // The starting text is set before the listener is added, so filling the field sends no
            // answer.
            setText(text)
            doAfterTextChanged {
                // Writing into the question first keeps the typed text when its box is rebuilt.
                write(it.toString())
                // Every edit, each keystroke included, sends a full entry with the question's id
                // and position.
                viewModel.answer(QuestionEntry(question.id, it.toString(), question, question.position))
            }
        }

    /** An answer given by a click: the view model takes it and the question is drawn again. */
    private fun answered(question: FormQuestionUI, value: String) {
        viewModel.answer(QuestionEntry(question.id, value, question, question.position))
        // A start equal to the end limits the redraw to this one question's box.
        viewModel.changeRange(question.position, question.position)
    }
}
