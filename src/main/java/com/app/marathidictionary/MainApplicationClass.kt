/*
 * Sets up app-wide services when the process starts and exposes them through one static instance.
 * The constructor stores itself in the companion so getInstance works from anywhere. It also loads
 * the native library, whose three external functions supply the token, base URL and language
 * values that onCreate copies into ApiConfig. onCreate then sets up debugging, ad preferences, the
 * dictionary database helper, ads utilities, a text-to-speech engine and push messaging, in that
 * order. The same object is the engine's init listener, and speak and stopSpeaking drive that
 * shared engine for callers across the app.
 */
package com.app.marathidictionary

import android.app.Activity
import android.app.Application
import android.content.res.Resources
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.speech.tts.TextToSpeech
import android.util.Log
import com.app.marathidictionary.customads.AdLogger
import com.app.marathidictionary.customads.AdPreferences
import com.app.marathidictionary.customads.adsmethod.CustomAdsClass
import com.app.marathidictionary.mrth_services.ApiConfig
import com.app.marathidictionary.mrth_utils.AllInOneAdsUtils
import com.app.marathidictionary.mrth_utils.DictionaryDatabase
import com.facebook.stetho.Stetho
import com.facebook.stetho.inspector.protocol.module.Database
import com.onesignal.OneSignal
import java.util.Locale
import kotlin.properties.Delegates

class MainApplicationClass : Application() , TextToSpeech.OnInitListener{
    companion object InstanceAccessor {
        private var instance: MainApplicationClass? = null

        init {
            System.loadLibrary("native-lib")
        }

        /**
         * Returns the instance stored by the constructor; the !! throws NullPointerException if
         * called before the Application object exists.
         */
        fun getInstance(): MainApplicationClass {
            return instance!!
        }

        lateinit var resources: Resources
    }
    init {
        instance = this
        System.loadLibrary("native-lib")
    }
    lateinit var adsUtils: AllInOneAdsUtils

   /**
    * Assigned once in onCreate; the notNull delegate throws IllegalStateException on any read
    * before that, so getApp().dbHelper in the activities relies on onCreate having run.
    */
   var dbHelper by Delegates.notNull<DictionaryDatabase>()
    private var db by Delegates.notNull<SQLiteDatabase>()
    private var database by Delegates.notNull<Database>()
    private var TTS: TextToSpeech? = null


    fun speak(speak: String) {
        Log.e("speak","=>"+speak)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The tag is set on every call, after onInit has already chosen Locale.US, so this
            // later setting is the one in force when speaking; QUEUE_FLUSH drops any utterance
            // still queued.
            TTS?.language = Locale.forLanguageTag("hin")
            TTS?.speak(speak, TextToSpeech.QUEUE_FLUSH, null, "")
            Log.e("speak", "IN=>" + speak)
        }
    }

    fun stopSpeaking() {
        Log.e("speakMain", "=>")
        Log.e("speakMain", "IN=>")
        if (TTS!=null && TTS!!.isSpeaking){
            TTS!!.stop()
        }

    }
    override fun onCreate() {
        super.onCreate()
        Stetho.initializeWithDefaults(this);
        InstanceAccessor.resources = applicationContext.getResources();
        AdPreferences.init(this)
        CustomAdsClass.setAdsPreferences()
        dbHelper = DictionaryDatabase(this)
        ApiConfig.apply {
            token = BaseUrlADS()
            baseUrl = BaseUrlGOOGLE()
            language = BaseUrlGOOGLEPath()
        }
        AdLogger.logInfo("data","::"+ ApiConfig.token+" :: "+ApiConfig.baseUrl)
        adsUtils=  AllInOneAdsUtils(Activity())

        try {

            // If construction throws, TTS stays null, and the null checks in speak and
            // stopSpeaking make both do nothing.
            TTS = TextToSpeech(this, this)

        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            OneSignal.initWithContext(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }
    external  fun  BaseUrlADS():String
    external  fun  BaseUrlGOOGLE():String
    external  fun  BaseUrlGOOGLEPath():String

    /**
     * The engine calls this once it is ready; only a successful status sets the language, and an
     * unsupported locale is only logged.
     */
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {

            // set US English as language for tts
            val result = TTS!!.setLanguage(Locale.US)

            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {

                // language is not supported

                Log.e("TTS", "The Language specified is not supported!")

            }

        } else {

            Log.e("TTS", "Initilization Failed!")

        }
    }





}
