/*
 * Displays one dictionary entry fetched by word from ShareHelper's database and wires its speech,
 * favourite and share actions. The word comes in through the newInstance arguments and is read in
 * onCreate. It is used in onViewCreated, where loadWordDetails fills currentWord before
 * setupListeners attaches the click handlers that read it. Speech goes through the
 * MainApplicationClass application object, which onPause tells to stop. Favourite state is shown
 * by which of the two fav_image views is visible and is stored through updateFavorite.
 */
package com.app.marathidictionary.mrth_fragment

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.app.marathidictionary.MainApplicationClass
import com.app.marathidictionary.R.id
import com.app.marathidictionary.mrth_model.DataClass
import com.app.marathidictionary.mrth_utils.AllInOneAdsUtils
import com.app.marathidictionary.mrth_utils.ShareHelper
import com.app.marathidictionary.mrth_utils.ToastHelper
import com.ironsource.mediationsdk.IronSource
import com.translate.dictionary.englishtomarathitranslator.R

/**
 * Shows the word that arrives as param1: title, explanation, example sentence, speech buttons,
 * favourite toggle and sharing.
 */
class DetailFragment : Fragment() {

    private var app: MainApplicationClass?
    private var mAdsUtils: AllInOneAdsUtils? = null
    private var mParam1: String? = null
    private var mParam2: String? = null
    /**
     * Filled by loadWordDetails and read later by every click handler; it stays null when mParam1
     * is empty, and the force-unwraps in the handlers then throw on click.
     */
    private var currentWord: DataClass? = null

    companion object {
        private val ARG_PARAM1 = "param1"
        private val ARG_PARAM2 = "param2"
        /**
         * Both values go into the arguments bundle so the fragment manager can re-create the
         * fragment with them; param1 is the word that loadWordDetails looks up.
         */
        fun newInstance(param1: String, param2: String): DetailFragment {
            val fragment = DetailFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }

    init {
        app = MainApplicationClass.getInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments both params stay null, and loadWordDetails then fills nothing and
        // attaches no speech handlers.
        if (arguments != null) {
            mParam1 = arguments!!.getString(ARG_PARAM1)
            mParam2 = arguments!!.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_detailed, container, false)
    }

    /**
     * Stops any speech started by the speak buttons once the fragment leaves the foreground; the
     * cast requires the application object to be a MainApplicationClass.
     */
    override fun onPause() {
        val mainApplicationClass = activity?.applicationContext as MainApplicationClass
        mainApplicationClass.stopSpeaking()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // loadWordDetails and setupBackButton go through view, which is only set once onCreateView
        // has returned, so these calls cannot move to onCreate.
        loadWordDetails()
        setupBackButton()
        mAdsUtils = AllInOneAdsUtils(activity)
        mAdsUtils!!.loadAd(view.findViewById<FrameLayout>(R.id.fbadsDetail))
        setupListeners()
    }

    private fun setupListeners() {
        // fav_image_0 is the icon shown for a non-favourite word, so tapping it stores "1";
        // fav_image_1 is shown for a favourite, and tapping it stores "0".
        view!!.findViewById<RelativeLayout>(R.id.fav_image_0).setOnClickListener { v ->
            toggleFavourite("1", v)
        }
        view!!.findViewById<RelativeLayout>(R.id.fav_image_1).setOnClickListener { v ->
            toggleFavourite("0", v)
        }
        view!!.findViewById<RelativeLayout>(R.id.share_detailed_words)
            .setOnClickListener {
                val wordTitleView =
                    view!!.findViewById<TextView>(R.id.eng_title)
                val wordTitle = wordTitleView.text.toString()
                // Sharing needs both the word and its explanation on screen; if either is empty,
                // the no_string toast is shown and nothing is shared.
                if (wordTitle == null || wordTitle.isEmpty()) {
                    ToastHelper.showMessage(
                        context,
                        getView(),
                        getString(R.string.no_string)
                    )
                    return@setOnClickListener
                }
                val meaningTitleView = view!!.findViewById<TextView>(R.id.hindi_title)
                val meaningTitle = meaningTitleView.text.toString()
                if (meaningTitle == null || meaningTitle.isEmpty()) {
                    ToastHelper.showMessage(
                        context,
                        getView(),
                        getString(R.string.no_string)
                    )
                    return@setOnClickListener
                }
                // For eng_title "cat" and hindi_title "animal", the shared text is "cat :: animal
                // " followed by a newline.
                val text = "$wordTitle :: $meaningTitle \n"
                val shareHelper = ShareHelper(activity)
                shareHelper.shareText(text)
            }
    }

    /**
     * Mirrors a stored flag on the icons without writing to the database; only the exact string
     * "1" counts as favourite, so "0", "null" or anything else shows fav_image_0.
     */
    fun setFavouriteState(isFav: String) {
        if (isFav == "1") {
             view!!.findViewById<RelativeLayout>(R.id.fav_image_0).visibility = View.GONE
             view!!.findViewById<RelativeLayout>(R.id.fav_image_1).visibility = View.VISIBLE
            ToastHelper.showMessage(context, view, "Is Favourite Word")
        } else {
             view!!.findViewById<RelativeLayout>(R.id.fav_image_1).visibility = View.GONE
             view!!.findViewById<RelativeLayout>(R.id.fav_image_0).visibility = View.VISIBLE
        }
    }

    /**
     * When the fragment manager has back stack entries, one entry is popped; otherwise the press
     * goes to the activity. After either path, a ready IronSource interstitial is shown and
     * loading of the next one starts.
     */
    fun setupBackButton() {
        view!!.findViewById<RelativeLayout>(R.id.back_image)
                .setOnClickListener { v ->
                    if (fragmentManager?.backStackEntryCount!! > 0) {
                        fragmentManager?.popBackStack()
                        fragmentManager?.beginTransaction()
                                ?.setCustomAnimations(android.R.anim.slide_out_right, android.R.anim.slide_in_left)
                    } else {
                        activity?.onBackPressed()
                    }
                    if (IronSource.isInterstitialReady()) {
                        IronSource.showInterstitial()
                        IronSource.loadInterstitial()
                    }
                }
    }

    /**
     * With a non-empty mParam1 this fills the title and explanation, attaches the three speech
     * handlers, sets the example-sentence card and sets the favourite icons; otherwise the layout
     * keeps its defaults.
     */
    fun loadWordDetails() {
        Log.e("select", "=>$mParam1")
        if (!TextUtils.isEmpty(mParam1)) {
            // Words are looked up in lower case.
            currentWord = ShareHelper.getDatabase().getWord(mParam1!!.toLowerCase())
            view!!.findViewById<TextView>(R.id.eng_title).text = currentWord?.word
            view!!.findViewById<TextView>(R.id.hindi_title).text = currentWord?.explanation
            try {
                // The try covers only attaching these handlers; the speak calls inside them run
                // later, on click.
                view!!.findViewById<ImageView>(R.id.explain_img).setOnClickListener { v ->
                    val mainApplicationClass = activity?.applicationContext as MainApplicationClass
                    mainApplicationClass.speak(currentWord?.isSpeak!!)
                }
                view!!.findViewById<ImageView>(R.id.explain_img_speak).setOnClickListener { v ->
                    if ((currentWord?.expSentence?.length ?: 0) > 0) {
                        val mainApplicationClass = activity?.applicationContext as MainApplicationClass
                        mainApplicationClass.speak(currentWord?.expSentence!!)
                    } else {
                        ToastHelper.showMessage(context, view, "Speak Words not Available")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ToastHelper.showMessage(context, view, "Speak Words not Available")
            }
            // If currentWord is null, the first !! throws, the catch prints the error, and
            // card_relative keeps the visibility it had in the layout.
            try {
                Log.e("detailed", "explaing=>" + currentWord?.expSentence?.length + " :: ")
                if (currentWord!!.expSentence.isNullOrBlank()) {
                    view!!.findViewById<LinearLayout>(R.id.card_relative).visibility = View.GONE
                } else if (currentWord!!.expSentence.isNullOrEmpty() || currentWord!!.expSentence.equals("null")) {
                    view!!.findViewById<LinearLayout>(R.id.card_relative).visibility = View.GONE
                }
                // This check decides the final visibility: a blank sentence or the text "null"
                // keeps the card hidden.
                if (!currentWord!!.expSentence.isNullOrBlank() && !currentWord!!.expSentence.equals("null")) {
                    view!!.findViewById<TextView>(R.id.explain_txt)?.text = currentWord?.expSentence
                    view!!.findViewById<LinearLayout>(R.id.card_relative).visibility = View.VISIBLE
                } else {
                    Log.e("detailed", "explaing=>" + currentWord?.expSentence?.length + " :: GONE ")
                    view!!.findViewById<LinearLayout>(R.id.card_relative).visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            Log.e("detailed", "explaing=>" + currentWord?.expSentence + " :: ")
            // Speaks the headword itself, while explain_img speaks isSpeak and explain_img_speak
            // speaks the example sentence.
            view!!.findViewById<ImageView>(R.id.word_img).setOnClickListener { v ->
                val mainApplicationClass = activity?.applicationContext as MainApplicationClass
                mainApplicationClass.speak(currentWord?.word!!)
            }
            // Whatever type isFav has, its string form must be exactly "1" to show as favourite; a
            // null flag becomes "null" and shows as not favourite.
            setFavouriteState(currentWord?.isFav.toString())
        }
    }

    /**
     * The icons are switched first, and then isFav is written for currentWord's wordId. The string
     * passed is the new state, "1" to add or "0" to remove, and it reaches updateFavorite
     * unchanged.
     */
    fun toggleFavourite(isFav: String, clickedView: View) {
        if (isFav == "1") {
            view!!.findViewById<RelativeLayout>(R.id.fav_image_0).visibility = View.GONE
            view!!.findViewById<RelativeLayout>(R.id.fav_image_1).visibility = View.VISIBLE
            ToastHelper.showMessage(context, clickedView, "Favourited Successfully")
        } else {
            view!!.findViewById<RelativeLayout>(R.id.fav_image_1).visibility = View.GONE
            view!!.findViewById<RelativeLayout>(R.id.fav_image_0).visibility = View.VISIBLE
            ToastHelper.showMessage(context, clickedView, "Remove From Favourite")
        }
        ShareHelper.getDatabase().updateFavorite(
            currentWord!!.wordId!!,
            isFav
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
