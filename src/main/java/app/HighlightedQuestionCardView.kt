/*
 * Shows a question card that expands and collapses with an animation. The layout is inflated, then
 * added to this frame centered horizontally, and taps on the card or on its expand control switch
 * the state. setQuestion fills in the avatar, the name and the text, then always opens the
 * expanded state. Each state change first starts a delayed transition on this view and then
 * resizes the card and sets the selected states, so the layout change animates.
 */
package app

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.transition.AutoTransition as TargetSet
import androidx.transition.ChangeBounds as TargetView
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet as TransitionGroup
import com.prirero.android.R
import com.prirero.android.databinding.ViewHighlightedQuestionCardBinding
import com.prirero.android.ui.livestream.model.Question
import internal.TrHelper
import o.AvatarFactory

class HighlightedQuestionCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with no parent, so the root's layout params are the ones given to addView in init.
     */
    private val binding: ViewHighlightedQuestionCardBinding = ViewHighlightedQuestionCardBinding.bind(LayoutInflater.from(context).inflate(R.layout.view_highlighted_question_card, null, false))

    init {
        binding.run {
            answeringNowText.text = TrHelper.getInstance().getString("qna.answering_now")
            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER_HORIZONTAL
            }
            addView(root, params)
            root.setOnClickListener { toggleExpanded(null) }
            expand.setOnClickListener { toggleExpanded(null) }
        }
    }

    // A null state flips the current one; a given state is applied as is.
    private fun toggleExpanded(wasSelected: Boolean?) {
        // The expand control holds the opposite of the last applied state. For example, after
        // setQuestion applies true, expand is unselected, so the next tap applies false and
        // collapses the card to wrap content.
        val currentlySelected = wasSelected ?: binding.expand.isSelected

        // setOrdering(0) is ordering together, so all five targeted views animate at the same time
        // rather than one after another.
        val ordering = TargetSet().apply {
            addTarget(binding.participantImage)
                    .addTarget(binding.participantName)
                    .addTarget(binding.questionText)
                    .addTarget(binding.answeringNowText)
                    .addTarget(binding.expand)
                    .setOrdering(0)
        }

        val answeringDelta = TargetView().apply {
            addTarget(this@HighlightedQuestionCardView)
        }

        val cardDelta = TargetView().apply {
            addTarget(binding.root)
        }

        // The card bounds, this view's bounds and the child transitions all play together.
        val transitionSet = TransitionGroup().apply {
            addTransition(cardDelta)
                    .addTransition(answeringDelta)
                    .addTransition(ordering)
                    .setOrdering(0)
        }

        // This must come before the changes below so that their start values are captured. Changes
        // made after it animate on the next layout.
        TransitionManager.beginDelayedTransition(this, transitionSet)

        binding.root.layoutParams.run { width = if (currentlySelected) LayoutParams.MATCH_PARENT else LayoutParams.WRAP_CONTENT }
        binding.participantImage.setSelectedState(currentlySelected)
        binding.participantName.setSelectedState(currentlySelected)
        binding.questionText.setSelectedState(currentlySelected)
        binding.answeringNowText.setSelectedState(!currentlySelected)
        binding.expand.isSelected = !currentlySelected
    }

    fun setQuestion(question: Question) {
        binding.participantImage.background = AvatarFactory.create(question)
        binding.participantName.text = question.participant
                ?: TrHelper.getInstance().getString("qna.input.anonymous")
        binding.questionText.text = question.question
        // Passing true rather than null opens the card whatever state it was left in.
        toggleExpanded(true)
    }

}

// The card's views carry its expanded state as their selected state.
private fun View.setSelectedState(selected: Boolean) {
    isSelected = selected
}
