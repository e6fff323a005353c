/*
 * Provides a screen where the user types text, sends it to a remote translation service, and then
 * hears, copies, shares or saves the result as a favourite. The source and target languages live
 * in static fields on SelectLangaugeActivity, which onResume reads again each time the screen
 * comes back into view. isForward picks the target: the chosen language, or "en" when it is false.
 * The swap control flips isForward, and speak uses it to choose the voice too. requestTranslation
 * enqueues an asynchronous Retrofit call, and its callbacks hand the raw body to parseTranslation.
 * The text-to-speech engine lives from onViewCreated until onDestroyView.
 */
package com.app.marathidictionary.mrth_fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.app.marathidictionary.MainApplicationClass
import com.app.marathidictionary.customads.AdLogger
import com.app.marathidictionary.customads.adsmethod.CustomAdsClass
import com.app.marathidictionary.mrth_act.SelectLangaugeActivity
import com.app.marathidictionary.mrth_act.Spn_TransActivity
import com.app.marathidictionary.mrth_act.spn_HomeActivity
import com.app.marathidictionary.mrth_model.DataClass
import com.app.marathidictionary.mrth_services.ApiConfig
import com.app.marathidictionary.mrth_utils.AllInOneAdsUtils
import com.app.marathidictionary.mrth_utils.ShareHelper
import com.app.marathidictionary.mrth_utils.ToastHelper
import com.app.marathidictionary.mrth_view.CustomSquareLayout
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonElement
import com.ironsource.mediationsdk.IronSource
import com.translate.dictionary.englishtomarathitranslator.R

import java.util.Locale

import org.json.JSONArray

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TranslatorFragment : Fragment(), TextToSpeech.OnInitListener {

    /**
     * Created in onViewCreated and shut down in onDestroyView. If creation throws, it stays null
     * and every ?. call on it does nothing.
     */
    private var tts: TextToSpeech? = null
    var adsUtils: AllInOneAdsUtils? = null
    private var argParam1: String? = null
    private var argParam2: String? = null
    /**
     * Application-wide singleton; saveToFavorites writes through its dbHelper.
     */
    private val app: MainApplicationClass=MainApplicationClass.getInstance()
    /**
     * True: translate FromLang into ToLang and speak in ToLang. False: translate FromLang into
     * "en" and speak English.
     */
    private var isForward=true

    /**
     * Builds a favourite row from the two text fields and inserts it into the app database.
     * Returns false on any exception, so the caller can show the error toast. The id is the
     * current time in milliseconds as a string, so two saves within the same millisecond get the
     * same id.
     */
    fun saveToFavorites(): Boolean{
        return try {
            val wordId:String=System.currentTimeMillis().toString()
            val stringEnglish=requireView().findViewById<EditText>(R.id.english_txt).text?.toString()!!
            val stringTranslated=requireView().findViewById<EditText>(R.id.translated_txt).text?.toString()
            val stringEnglishTranslated=requireView().findViewById<EditText>(R.id.english_txt).text?.toString()!!
            val dataClass = DataClass(wordId,stringEnglish, stringTranslated,"","1",stringEnglishTranslated)
            app.dbHelper.insertWord(dataClass)
            true
        }catch (ex:java.lang.Exception){
            ex.printStackTrace()
            false
        }
    }

    /**
     * Takes element [0][0][0] of a nested JSON array as the translated text. For example,
     * [[["hola","hello"]]] gives "hola"; only that first inner entry is read. A null body arrives
     * as the string "null", which is not a JSON array, so the method returns "". Any other parse
     * failure also gives "".
     */
    @SuppressLint("NewApi")
    fun parseTranslation(res: String): String {
        try {
            val json0= JSONArray(res)
            AdLogger.logDebug("res","json0${json0}")
            val json1=json0.getJSONArray(0)
            AdLogger.logDebug("res","json1${json1}")
            val json2=json1.getJSONArray(0)
            AdLogger.logDebug("res","json2${json2[0].toString()}")
            return json2[0].toString()
        }catch (e:Exception){
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Does nothing when no view in the activity has focus, because there is no window token to
     * pass.
     */
    fun hideKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        var view = activity.currentFocus
        view?.let { imm.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS) }
    }

    /**
     * Restarts the home activity with CLEAR_TOP and NEW_TASK, then pops this fragment if the back
     * stack has entries, or else lets the activity handle back. An interstitial is shown only if
     * one is already loaded, and the next one starts loading straight away.
     */
    fun goBack() {
        val intent = Intent(activity, spn_HomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        if (fragmentManager?.backStackEntryCount!! > 0) {
            fragmentManager?.popBackStack()
        } else {
            activity?.onBackPressed()
        }
        if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial()
            IronSource.loadInterstitial()
        }
    }

    fun setForward(isForward:Boolean){
        this.isForward=isForward
    }

    /**
     * Restyles the two headers for the new direction before flipping isForward. When it was
     * forward, the source header turns grey and the target header takes the primary background,
     * with text colours swapped to match.
     */
    fun toggleDirection(){
        var fromHeader=requireView().findViewById<TextView>(R.id.english_header_Txt)
        var toHeader=requireView().findViewById<TextView>(R.id.bangla_header_txt)
        if (isForward){
            fromHeader.setBackgroundResource(R.drawable.rounded_grey_background)
            toHeader.setBackgroundResource(R.drawable.rounded_primary_background)
            fromHeader.setTextColor(resources.getColor(R.color.dark))
            toHeader.setTextColor(resources.getColor(R.color.white))
        }else{
            fromHeader.setBackgroundResource(R.drawable.rounded_primary_background)
            toHeader.setBackgroundResource(R.drawable.rounded_grey_background)
            toHeader.setTextColor(resources.getColor(R.color.dark))
            fromHeader.setTextColor(resources.getColor(R.color.white))

        }
        isForward=!isForward
    }

    /**
     * Returns early when the connection check fails. Otherwise empty input shows a toast instead
     * of a request. Either way the favourite button is re-enabled, so a text can be saved again
     * after a new attempt.
     */
    fun translate(view: View){
        if(!CustomAdsClass.checkInternetVPNConnection(activity)) return
        val inputString: String? = requireView().findViewById<EditText>(R.id.english_txt)?.text.toString()
        if (null != inputString && inputString.isNotEmpty()) {
            requestTranslation(inputString)

        } else {
            ToastHelper.showMessage(context, view, getString(R.string.no_string))
        }
        requireView().findViewById<CustomSquareLayout>(R.id.translater_ad_fav).isEnabled=true
    }

    fun speak(speak: String) {
        Log.e("speak", "=>$speak")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Set on every call because onInit chose Locale.US: the translation's language, as
            // requestTranslation picks it. QUEUE_FLUSH cuts off anything still being spoken.
            tts?.language = Locale.forLanguageTag(if (isForward) SelectLangaugeActivity.ToLang!! else "en")
            tts?.speak(speak, TextToSpeech.QUEUE_FLUSH, null, "")
            Log.e("speak", "IN=>$speak")
        }
    }

    /**
     * The progress bar shown here is hidden by whichever callback runs. Newlines become spaces
     * before sending, so "good\nmorning" is sent as "good morning". FromLang and ToLang must be
     * set before this runs, or the !! throws.
     */
    fun requestTranslation(query: String) {
        requireView().findViewById<ProgressBar>(R.id.progressbar).visibility = View.VISIBLE
        val fromLang: String = SelectLangaugeActivity.FromLang!!
        var toLang:String="en"
        if (isForward){
            toLang=SelectLangaugeActivity.ToLang!!
        }
        val text: String = query.replace("\n", " ")
        ApiConfig.createService().translate(fromLang,toLang, text).enqueue(object : Callback<JsonElement> {
            override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
                AdLogger.logDebug("response","=${response.body()}")
                // The screen may have been left while the request was pending.
                if (view == null) return
                // The result field and its container are made visible only once a response
                // arrives, even if parsing produced an empty string.
                requireView().findViewById<ProgressBar>(R.id.progressbar).visibility = View.GONE
                val textView=requireView().findViewById<EditText>(R.id.translated_txt)
                requireView().findViewById<EditText>(R.id.translated_txt).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.translated_ll).visibility = View.VISIBLE
                textView.setText(parseTranslation(""+response.body()))
            }

            // Network or conversion errors leave the previous translation in place and show a
            // snackbar.
            override fun onFailure(call: Call<JsonElement>, t: Throwable) {
                AdLogger.logDebug("response", "=${t.message}")
                if (view == null) return
                requireView().findViewById<ProgressBar>(R.id.progressbar).visibility = View.GONE
                Snackbar.make(requireView(), "Please Try Again", Snackbar.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Reads the two strings that newInstance put into the arguments bundle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            argParam1 = it.getString(KEY_PARAM1)
            argParam2 = it.getString(KEY_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Pan mode keeps the layout size fixed and shifts the window so the focused field stays
        // above the keyboard.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_translator, container, false)
    }

    /**
     * Called asynchronously once the engine is ready. Locale.US is only a starting voice, because
     * speak sets the language again on every call. Failures are only logged.
     */
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            val result = tts!!.setLanguage(Locale.US)
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "The Language specified is not supported!")
            }
        } else {
            Log.e("TTS", "Initilization Failed!")
        }
    }

    /**
     * Coming back from SelectLangaugeActivity lands here, so the headers show the names just
     * picked there.
     */
    override fun onResume() {
        requireView().findViewById<TextView>(R.id.english_header_Txt).text = SelectLangaugeActivity.FromLangName
        requireView().findViewById<TextView>(R.id.bangla_header_txt).text = SelectLangaugeActivity.ToLangName
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?){
        super.onViewCreated(view, savedInstanceState)
        try {
            tts = TextToSpeech(activity, this)
        }catch (e:Exception){
            e.printStackTrace()
        }
        adsUtils=AllInOneAdsUtils(activity)
        adsUtils?.loadBanner(view.findViewById<FrameLayout>(R.id.fbadsOnline))
        view.findViewById<TextView>(R.id.bangla_header_txt).setOnClickListener {
            setForward(true)
            translate(it)
        }
        view.findViewById<TextView>(R.id.english_header_Txt).setOnClickListener {
            setForward(false)
            translate(it)
        }

        // Each header opens the language picker, and the "translate" extra tells it whether to
        // change the target ("to") or the source ("from").
        view.findViewById<TextView>(R.id.bangla_header_txt).setOnClickListener {
            val intent = Intent(activity, SelectLangaugeActivity::class.java)
            intent.putExtra("translate", "to")
            startActivity(intent)
        }
        view.findViewById<TextView>(R.id.english_header_Txt).setOnClickListener {
            val intent = Intent(activity, SelectLangaugeActivity::class.java)
            intent.putExtra("translate", "from")
            startActivity(intent)
        }
        // Tapping the result field reads the translation aloud in the current target language.
        view.findViewById<EditText>(R.id.translated_txt).setOnClickListener {
            val translatedString=view.findViewById<EditText>(R.id.translated_txt).text.toString()
            speak(translatedString)
        }
        view.findViewById<RelativeLayout>(R.id.transfer_lang).setOnClickListener {
            toggleDirection()
        }
        view.findViewById<RelativeLayout>(R.id.back_image).setOnClickListener {
            view.findViewById<RelativeLayout>(R.id.back_image).isActivated=false
            goBack() }
        // Clearing the input also hides this icon through the text watcher below.
        view.findViewById<ImageView>(R.id.clear_img).setOnClickListener { view.findViewById<EditText>(R.id.english_txt).text?.clear() }
        view.findViewById<EditText>(R.id.english_txt).addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Shows the clear icon whenever the input has any text and hides it when the input is
            // empty.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if(s != null && s.isEmpty()) view.findViewById<ImageView>(R.id.clear_img).setVisibility(View.GONE)
                else view.findViewById<ImageView>(R.id.clear_img).setVisibility(View.VISIBLE)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        view.findViewById<CustomSquareLayout>(R.id.sq_translation).setOnClickListener {
            // The cast assumes the fragment is hosted by Spn_TransActivity; any other host throws
            // ClassCastException here.
            hideKeyboard(activity as Spn_TransActivity)
            translate(it)
        }
        view.findViewById<ImageView>(R.id.translated_txt_copy).setOnClickListener {
            // Copies the source and the translation, joined by a newline.
            var text = view.findViewById<EditText>(R.id.english_txt).text?.toString() +"\n"+view.findViewById<EditText>(R.id.translated_txt).text?.toString()
            ShareHelper(activity).copyText(text)
        }
        view.findViewById<ImageView>(R.id.translated_txt_share).setOnClickListener { ShareHelper(activity).shareText(requireView().findViewById<EditText?>(R.id.english_txt).text?.toString() +"\n"+view.findViewById<EditText?>(R.id.translated_txt)?.text?.toString()) }
        // Saves only when both fields have text. A successful save disables the button, and the
        // next call to translate enables it again.
        view.findViewById<CustomSquareLayout>(R.id.translater_ad_fav).setOnClickListener {
            if (view.findViewById<EditText>(R.id.english_txt).text.toString().length > 0
                && view.findViewById<EditText>(R.id.translated_txt).text.toString().length > 0
            ) {
                if (saveToFavorites())  {
                    ToastHelper.showMessage(context, view, getString(R.string.add_fav))
                    view.findViewById<CustomSquareLayout>(R.id.translater_ad_fav).isEnabled=false

                }
                else  ToastHelper.showMessage(context, view, getString(R.string.add_fav_error))
            } else {
                ToastHelper.showMessage(context, view, getString(R.string.no_string))
            }
        }
        // Shares both texts as "source :: translation" and shows the empty-text toast when either
        // field is blank.
        view.findViewById<CustomSquareLayout>(R.id.trasnlator_share_sq).setOnClickListener {
            if (view.findViewById<EditText>(R.id.english_txt).text.toString().length > 0
                && view.findViewById<EditText>(R.id.translated_txt).text.toString().length > 0
            ) ShareHelper(activity).shareText(view.findViewById<EditText>(R.id.english_txt).text?.toString()  +" :: "+view.findViewById<EditText>(R.id.translated_txt).text?.toString() +" \n")
            else ToastHelper.showMessage(context, view, getString(R.string.no_string))
        }
        view.findViewById<CustomSquareLayout>(R.id.translated_rate_sq).setOnClickListener { ShareHelper(activity).rateApp() }
        view.findViewById<CustomSquareLayout>(R.id.translated_more_sq).setOnClickListener { ShareHelper(activity).moreApps() }
        view.findViewById<TextView>(R.id.english_header_Txt).setText(SelectLangaugeActivity.FromLangName)
        view.findViewById<TextView>(R.id.bangla_header_txt).setText(SelectLangaugeActivity.ToLangName)
    }

    override fun onDestroyView() {
        // onViewCreated makes a new engine each time, so this one is released with its view.
        tts?.shutdown()
        super.onDestroyView()
    }

    companion object {
        private const val KEY_PARAM1 = "param1"
        private const val KEY_PARAM2 = "param2"

        /**
         * Stores both strings in the arguments bundle so they survive fragment re-creation;
         * onCreate reads them back.
         */
        fun newInstance(param1: String, param2: String): TranslatorFragment {
            return TranslatorFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_PARAM1, param1)
                    putString(KEY_PARAM2, param2)
                }
            }
        }
    }
}
