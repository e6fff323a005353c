/*
 * Runs the home screen. On creation it sets the layout, starts text-to-speech, fills the two
 * random-word cards from the app's dbHelper, loads a random quote off the main thread, wires the
 * click handlers and starts the ads. The search box feeds a TextWatcher that calls searchWords and
 * slides the result list in or out. All view access goes through findCachedView, which memoises
 * findViewById results in viewCache. currentData holds the second card's row so its handlers can
 * read it later, and ttsEngine is shared by speak, onInit and onDestroy.
 */
package com.app.marathidictionary.mrth_act

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.marathidictionary.MainApplicationClass
import com.app.marathidictionary.R
import com.app.marathidictionary.customads.AdLogger
import com.app.marathidictionary.customads.adsmethod.CustomAdsClass
import com.app.marathidictionary.adapter.WordAdapter
import com.app.marathidictionary.mrth_model.AuthorItem
import com.app.marathidictionary.mrth_model.DataClass
import com.app.marathidictionary.mrth_model.Qoutes
import com.app.marathidictionary.mrth_utils.ActivityHelper
import com.app.marathidictionary.mrth_utils.AllInOneAdsUtils
import com.app.marathidictionary.mrth_utils.ShareHelper
import com.app.marathidictionary.mrth_utils.ToastHelper
import com.app.marathidictionary.mrth_utils.ViewAnimations
import com.app.marathidictionary.mrth_view.CustomSquareLayout
import com.google.gson.Gson
import com.translate.dictionary.englishtomarathitranslator.R as TR

import java.util.HashMap
import java.util.Locale
import java.util.Random

class spn_HomeActivity : AppCompatActivity(), TextToSpeech.OnInitListener {
    /**
     * Set in onCreate, configured in onInit once the engine reports ready, and stopped and shut
     * down in onDestroy.
     */
    private var ttsEngine: TextToSpeech? = null
    private var shareHelper: ShareHelper? = null
    private var activityHelper: ActivityHelper? = null
    /**
     * Row last shown on the second card by showRandomHindiWord; that card's handlers read it at
     * click time, so they follow each refresh.
     */
    private var currentData: DataClass? = null
    /**
     * Assigned right after setContentView in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adsUtils: AllInOneAdsUtils
    /**
     * Maps view ids to views found by findViewById; filled lazily by findCachedView.
     */
    private val viewCache = HashMap<Int, View?>()
    private val TAG = "DatabaseContext"

    fun getAdsUtils(): AllInOneAdsUtils {
        return adsUtils
    }
    /**
     * Returns stNames of the first author whose id equals id, or an empty string when none
     * matches.
     */
    fun getAuthorName(authors: List<AuthorItem>, id: String): String {
        return authors.firstOrNull { it.id == id }?.stNames ?: ""
    }

    fun getCurrentData(): DataClass? {
        return currentData
    }

    /**
     * Runs on every non-empty edit of the search box and installs a fresh adapter each time.
     * dbHelper must already be set up.
     */
    fun searchWords(wordPrefix: String) {
        // Both the dbHelper lookup and its result are forced non-null with !!, so a missing helper
        // or a null result throws here instead of showing an empty list.
        val wordsList: ArrayList<DataClass> =
            getMainApp(this).dbHelper?.searchWordsByPrefix(wordPrefix)!!
        val recyclerViewWords = findCachedView(R.id.recyclerview) as RecyclerView?
        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(getMainApp(this))
        recyclerViewWords?.layoutManager = layoutManager
        recyclerViewWords?.setHasFixedSize(true)
        val adapter = WordAdapter(wordsList, this)
        recyclerViewWords?.adapter = adapter
    }

    fun getMainApp(context: Context): MainApplicationClass {
        return (context.applicationContext as MainApplicationClass)
    }

    fun getShareHelper(): ShareHelper? {
        return shareHelper
    }

    fun loadQuote() {
        // doInBackground runs on a worker thread and onPostExecute on the main thread, so the
        // asset read and JSON parse stay off the UI thread and only the setText touches views.
        object : AsyncTask<String?, String?, String?>() {
            init {
                // the task starts as soon as it is created
                execute()
            }

            override fun doInBackground(vararg params: String?): String? {
                Log.e("qoutes", "=>doInBackground")
                // Reads the whole q.json asset as text and parses it into Qoutes with Gson, on
                // every call.
                val qoutesData = application.assets.open("q.json").bufferedReader().use { it.readText() }
                val qoute = Gson().fromJson(qoutesData, Qoutes::class.java)

                // nextInt(1509) yields an index from 0 to 1508, so the quotes list must hold at
                // least 1509 entries for every draw to resolve.
                val n = Random().nextInt(1509)
                val qoteitem = qoute.quotes.get(n)

                val authorName = getAuthorName(qoute.authors,qoteitem.stId)
                // The shown text is the left-quote string, the quote, the right-quote string, a
                // newline, then a dash and the author name, which is empty when getAuthorName
                // finds no match.
                return getString(TR.string.left_qotes) + qoteitem.stQuotes + getString(TR.string.right_qotes) + " \n-" + authorName
            }

            /**
             * Runs on the main thread after doInBackground, so writing the result into qoutes_txt
             * is allowed here.
             */
            override fun onPostExecute(result: String?) {
                super.onPostExecute(result)
                (findCachedView(R.id.qoutes_txt) as TextView).setText(result)
                Log.e("qoutes", "=>" + result)
            }

            override fun onPreExecute() {
                super.onPreExecute()
                Log.e("qoutes", "=>PreExe")
            }
        }
    }

    /**
     * Returns the text between the first ']' and the first '[/]'. For "[s]hello[/]", ']' is at 2
     * so start is 3, '[/]' is at 8, and the result is "hello". If '[/]' is missing, endIndex is -1
     * and substring throws, so the fallback message is returned; the same happens for "abc[/]",
     * where the first ']' is the one inside '[/]' and start 6 passes end 3.
     */
    fun extractWord(wordDescription: String): String {
        return try {
            val startIndex = wordDescription.indexOf("]") + 1
            val endIndex =wordDescription.indexOf("[/]")
            wordDescription.substring(startIndex, endIndex)
        } catch (e: Exception) {
            "this Word Can't be Speaking"
        }
    }



    /**
     * Hides the keyboard tied to searchEdt's window token; HIDE_NOT_ALWAYS leaves it up if the
     * user opened it explicitly.
     */
    fun hideKeyboard() {
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow((findCachedView(R.id.searchEdt) as EditText?)?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * Each target view is cast without a null check, so this must run after setContentView, as it
     * does through initViews.
     */
    fun setClickListeners() {
        (findCachedView(R.id.sqare_hindi) as RelativeLayout).setOnClickListener { view: View? ->
            val intent = Intent(this@spn_HomeActivity, Spn_LearnWordsActivity::class.java)
            // Both learn-word tiles open the same activity and differ only in this "selection"
            // extra, sent as the string "false" here and "true" below.
            intent.putExtra("selection", false.toString())
            startActivity(intent)
            adsUtils.showInterstitialAd()
        }
        (findCachedView(R.id.sqare_english) as RelativeLayout).setOnClickListener { view: View? ->
            val intent = Intent(this@spn_HomeActivity, Spn_LearnWordsActivity::class.java)
            intent.putExtra("selection", true.toString())
            startActivity(intent)
            ViewAnimations.vibrate(this)
            adsUtils.showInterstitialAd()
        }
        (findCachedView(R.id.search_clear_img) as ImageView).setOnClickListener { view: View? ->
            (findCachedView(R.id.searchEdt) as EditText).text.clear()
            hideKeyboard()
            ViewAnimations.vibrate(this)
        }
        (findCachedView(R.id.online_square) as CustomSquareLayout).setOnClickListener { v: View? ->
            startActivity(Intent(this, Spn_TransActivity::class.java))

            ViewAnimations.vibrate(this)

            adsUtils.showInterstitialAd()
        }
        (findCachedView(R.id.sentense_square) as CustomSquareLayout).setOnClickListener { v: View? ->
            startActivity(Intent(this, Spn_SentencesActivity::class.java))
            adsUtils.showInterstitialAd()

        }
        (findCachedView(R.id.english_random_rl) as RelativeLayout).setOnClickListener { v: View? ->
            val intent = Intent(this, Spn_DetailActivity::class.java)
            // Passes the word as currently displayed on the first card, read from the TextView at
            // click time.
            val selectedWord = (findCachedView(R.id.english_word) as TextView).text.toString()
            intent.putExtra("selectedword", selectedWord)
            startActivity(intent)
        }
        (findCachedView(R.id.hindi_random_word) as RelativeLayout).setOnClickListener { view: View? ->
            val selectedWord = getCurrentData()!!.word
            AdLogger.logDebug("hindi Click", "::" + selectedWord)
            val intent = Intent(this, Spn_DetailActivity::class.java)
            intent.putExtra("selectedword", selectedWord)
            startActivity(intent)
            adsUtils.showInterstitialAd()
        }
        (findCachedView(R.id.fav_square) as CustomSquareLayout).setOnClickListener { v: View? ->
            startActivity(Intent(this, spn_FavouriteActivity::class.java))
            // The favourites tile calls the reward-ad method where the other tiles call the
            // interstitial one.
            adsUtils.showRewardAd()
        }
        (findCachedView(R.id.english_word) as TextView).setOnClickListener { v: View? ->
            val newWords = (findCachedView(R.id.english_word) as TextView).text.toString()
            val hindiWord = extractWord(newWords)
            adsUtils.showInterstitialAd()
        }
        (findCachedView(R.id.refresh_hindi_word) as TextView).setOnClickListener { view: View? ->
            showRandomHindiWord()
        }
        (findCachedView(R.id.refresh_english_word) as TextView).setOnClickListener { view: View? ->
            showRandomEnglishWord()
        }
        (findCachedView(R.id.rate_square) as CustomSquareLayout).setOnClickListener { view: View? ->
            ShareHelper(this).rateApp()
        }
        (findCachedView(R.id.copy_qoute) as ImageView).setOnClickListener { view: View? ->
            val shareHelper = ShareHelper(this)
            // Copy and share read the quote text at click time, so they act on whatever loadQuote
            // last wrote; a null text is passed on as null.
            shareHelper.copyText((findCachedView(R.id.qoutes_txt) as TextView?)?.text?.toString(), view)
        }
        (findCachedView(R.id.share_img) as ImageView).setOnClickListener { view: View? ->
            val shareHelper = ShareHelper(this)
            shareHelper.shareText((findCachedView(R.id.qoutes_txt) as TextView?)?.text?.toString())
        }
        (findCachedView(R.id.share_square) as CustomSquareLayout).setOnClickListener { view: View? ->
            ShareHelper(this).shareText(getString(TR.string.app_name) + "\n" + ShareHelper.getAppUrl(this))
        }
        (findCachedView(R.id.more_square) as CustomSquareLayout).setOnClickListener { view: View? ->
            ShareHelper(this).moreApps()
        }
    }

    /**
     * Back is handled in order: a non-empty search box is cleared first, which through the
     * TextWatcher also hides the result list; then a fragment back stack with more than one entry
     * is popped; only otherwise is the exit dialog shown.
     */
    public override fun onBackPressed() {
        val edtTxt=findCachedView(R.id.searchEdt) as EditText
        if (edtTxt.text.length > 0) {
            edtTxt.text.clear()
        } else {
            if (supportFragmentManager.backStackEntryCount > 1) {
                supportFragmentManager.popBackStack()
            } else {
                showExitDialog()
            }
        }
    }

    /**
     * setContentView must come before initViews and the ad loads, since they look views up, and
     * adsUtils must be assigned before initViews wires handlers that use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TR.layout.activity_main)
        adsUtils = AllInOneAdsUtils(this)

        shareHelper = ShareHelper(this)
        // Passing this as the listener makes the engine call onInit asynchronously once it is
        // ready.
        ttsEngine = TextToSpeech(this, this)
        activityHelper = ActivityHelper(this)
        initViews()
        CustomAdsClass.checkVersionCode(this)

        adsUtils.showRewardAd()
        adsUtils.loadInterstitialAd()
        adsUtils.loadRewardAd()

        adsUtils.loadBannerAd((findCachedView(R.id.fbadsMaiUp) as FrameLayout))
        adsUtils.loadNativeAd((findCachedView(R.id.fbadsMaiMainAd) as FrameLayout))

    }

    override fun onDestroy() {

        // Stops any current utterance and releases the engine before the activity is torn down.
        ttsEngine?.stop()
        ttsEngine?.shutdown()
        super.onDestroy()
    }

    /**
     * Sets US English when the engine started; a failed start or a missing or unsupported language
     * is only logged.
     */
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            val result = ttsEngine!!.setLanguage(Locale.US)
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "The Language specified is not supported!")
            }
        } else {
            Log.e("TTS", "Initilization Failed!")
        }
    }

    fun showRandomEnglishWord() {
        // Fetches a random row, forced non-null with !!. Its explanation is shown with every "[s]"
        // and "[/]" turned into a newline, so "[s]a[/]" becomes "\na\n".
        val word = getMainApp(this).dbHelper?.getRandomWord()!!
        (findCachedView(R.id.english_word) as TextView).text = word.word
        (findCachedView(R.id.eng_hindi_txt) as TextView).text =word.explanation?.replace("[s]","\n")?.replace("[/]","\n")

        (findCachedView(R.id.eng_hindi_txt) as TextView).setOnClickListener {
            // The handler captures this call's word, so each refresh replaces it; it speaks the
            // extractWord result, which is the fallback message when the markers are missing.
            speak(
                extractWord(word.explanation!!)
            )
        }
        (findCachedView(R.id.fav_eng_hindi_fav_more_txt) as TextView).setOnClickListener { view: View ->
            getMainApp(this).dbHelper?.updateFavorite(word.wordId!!, "1")
            // Shown after updateFavorite stores "1" for this word's wordId; since the handler is
            // replaced on each refresh, it marks the word currently on screen.
            ToastHelper.showMessage(this, view, "Favourited Successfully")
        }


        // Logs the part of the explanation before the first U+0002 character next to the full
        // text.
        AdLogger.logDebug("explanation", "=>" + word.explanation!!.split("\u0002")[0] + " :: " + word.explanation)
    }

    fun showRandomHindiWord() {
        // Stores the row in currentData. This card shows the explanation as its main text and the
        // word beneath it, the reverse of the first card, and tapping the word speaks the
        // explanation up to the first U+0002, read from currentData at click time.
        currentData = getMainApp(this).dbHelper.getRandomWord()


        (findCachedView(R.id.hindi_word) as TextView?)?.text = currentData?.explanation!!
        AdLogger.logDebug("HINDI :", "::" + currentData?.word + " :: " + currentData?.expSentence + " :: " + currentData?.explanation)
        (findCachedView(R.id.hindi_eng_txt) as TextView?)?.text = currentData?.word!!
        (findCachedView(R.id.hindi_eng_txt) as TextView).setOnClickListener { v: View? ->
                speak(
                    getCurrentData()!!.explanation!!.split("\u0002")[0]
                )
            }
        (findCachedView(R.id.fav_hindi_eng_fav_more_txt) as TextView).setOnClickListener { }
        AdLogger.logDebug("explanation", "=>" + currentData!!.explanation!!.split("\u0002")[0] + " :: " + currentData!!.explanation)
    }
    /**
     * Fills both cards once from initViews; the refresh buttons call each half on its own.
     */
    fun refreshWords() {
        showRandomEnglishWord()
        showRandomHindiWord()

    }
    /**
     * Requests a banner again on every resume, on top of the one loaded in onCreate.
     */
    override fun onResume() {
        super.onResume()
        adsUtils.loadBannerAd((findCachedView(R.id.fbadsMaiUp) as FrameLayout))


    }

    /**
     * QUEUE_FLUSH drops anything still queued so only the latest tap is heard; below Lollipop
     * nothing is spoken, since this four-argument speak overload needs API 21.
     */
    fun speak(txt: String) {
        Log.e("speak", "=>" + txt)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ttsEngine!!.speak(txt, TextToSpeech.QUEUE_FLUSH, null, "")
            Log.e("speak", "IN=>" + txt)
        }
    }

    /**
     * Called once from onCreate after setContentView.
     */
    fun initViews() {
        refreshWords()
        loadQuote()
        setClickListeners()
        (findCachedView(R.id.searchEdt) as EditText?)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Only toggles the clear icon and, on empty text, drops focus and hides the list; the
            // search itself runs in afterTextChanged.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    (findCachedView(R.id.search_clear_img) as ImageView?)!!.visibility = View.VISIBLE
                } else {
                    (findCachedView(R.id.search_clear_img) as ImageView?)!!.visibility = View.GONE
                    (findCachedView(R.id.searchEdt) as EditText?)!!.clearFocus()
                    (findCachedView(R.id.recyclerview) as RecyclerView).visibility=View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {
                Log.e("view", "=>" + s)
                val recyclerView = (findCachedView(R.id.recyclerview) as RecyclerView)
                // s is forced non-null; the edit box passes its Editable here.
                if (s!!.isNotEmpty()) {
                    searchWords(s.toString())

                    // The slide-up runs only while the list is still GONE, so later keystrokes
                    // refresh the list without replaying the animation.
                    if (recyclerView.visibility == View.GONE) {
                        ViewAnimations.slideUp(this@spn_HomeActivity, recyclerView, (findCachedView(R.id.container_animation) as ScrollView))
                    }


                } else {

                    (findCachedView(R.id.searchEdt) as EditText).clearFocus()
                    // The list is slid down and then set GONE, so the next non-empty edit passes
                    // the GONE check above and slides it up again.
                    ViewAnimations.slideDown(this@spn_HomeActivity, recyclerView, (findCachedView(R.id.container_animation) as ScrollView))
                    recyclerView.visibility = View.GONE
                    hideKeyboard()
                }
            }
        })

    }
    /**
     * Builds a new untitled dialog with a transparent window background on each call; tapping
     * outside or pressing back cancels it since setCancelable is true.
     */
    fun showExitDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCancelable(true)
        dialog.setContentView(TR.layout.dialog_layout)

        val dialogYes = dialog.findViewById<TextView>(TR.id.dialog_yes)
        dialogYes?.setOnClickListener {
            // finishAffinity closes this activity and those below it in the task that share its
            // affinity.
            finishAffinity()
        }

        val dialogNo = dialog.findViewById<TextView>(TR.id.dialog_no)
        // Each findViewById result is used with ?., so a layout lacking one of these ids just
        // leaves that button without a handler.
        dialogNo?.setOnClickListener(DismissDialogListener(dialog))

        val dialogFeedback = dialog.findViewById<TextView>(TR.id.dialog_feedback)
        dialogFeedback?.setOnClickListener {
            shareHelper?.rateApp()
        }

        dialog.show()
    }


/**
 * Looks each id up once and caches the view. A null result is stored too, but because the check is
 * for null, that id is looked up again on the next call. The cache is never cleared, so it keeps
 * returning views from the layout set in onCreate.
 */
fun findCachedView(viewId: Int): View? {
    var v = viewCache[viewId]
    if (v == null) {
        v = findViewById(viewId)
        viewCache[viewId] = v
    }
    return v
}

}
