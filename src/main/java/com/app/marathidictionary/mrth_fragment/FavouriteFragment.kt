/*
 * Builds the favourites screen. onViewCreated loads the banner ad into fbadsFav and wires the back
 * button. Each onResume queries the application's favourites again and either binds them to favRv
 * through WordAdapter or shows no_words_txt. Because the query repeats on every resume, a
 * favourite changed on another screen is reflected when the user comes back.
 */
package com.app.marathidictionary.mrth_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.marathidictionary.MainApplicationClass
import com.app.marathidictionary.R.id
import com.app.marathidictionary.adapter.WordAdapter
import com.app.marathidictionary.mrth_utils.AllInOneAdsUtils
import com.ironsource.mediationsdk.IronSource
import com.translate.dictionary.englishtomarathitranslator.R

/**
 * Lists the favourite words from the application's dbHelper, or shows no_words_txt when there are
 * none.
 */
class FavouriteFragment : Fragment() {
    private var mParam1: String? = null
    private var mParam2: String? = null
    /**
     * Taken from MainApplicationClass.getInstance() at construction; loadFavourites gets dbHelper
     * from it and also uses it as the context for the layout manager.
     */
    private var app: MainApplicationClass?
    var ads_Utils: AllInOneAdsUtils? = null

    init {
        app = MainApplicationClass.getInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            mParam1 = arguments!!.getString(ARG_PARAM1)
            mParam2 = arguments!!.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_favourite, container, false)
    }

    /**
     * Runs on every return to this screen, after onViewCreated has set the view, and before
     * super.onResume.
     */
    override fun onResume() {
        loadFavourites()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ads_Utils = AllInOneAdsUtils(activity)
        ads_Utils!!.loadAd(view.findViewById<FrameLayout>(R.id.fbadsFav))
        setupBackButton()
    }

    /**
     * This back button closes the whole host activity instead of popping a back stack. It then
     * shows a ready interstitial and starts loading the next one.
     */
    fun setupBackButton() {
        view!!.findViewById<RelativeLayout>(R.id.back_image)
                .setOnClickListener { v ->
                    activity?.finish()
                    if (IronSource.isInterstitialReady()) {
                        IronSource.showInterstitial()
                        IronSource.loadInterstitial()
                    }
                }
    }

    /**
     * A null app or dbHelper makes favorites null, so the !! throws. A non-empty list gets a new
     * layout manager and a new WordAdapter on every call. An empty list hides favRv and leaves its
     * previous adapter in place.
     */
    fun loadFavourites() {
        val favorites = app?.dbHelper?.getFavorites()
        if (favorites!!.size > 0) {
            view!!.findViewById<TextView>(R.id.no_words_txt).visibility = View.GONE
            val favRV = view!!.findViewById<RecyclerView>(R.id.favRv)
            favRV?.visibility = View.VISIBLE
            favRV?.layoutManager = LinearLayoutManager(app)
            favRV?.setHasFixedSize(true)
            favRV?.adapter = WordAdapter(favorites, activity!!)
        } else {
            view!!.findViewById<TextView>(R.id.no_words_txt).visibility = View.VISIBLE
            val favRV = view!!.findViewById<RecyclerView>(R.id.favRv)
            favRV?.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private val ARG_PARAM1 = "param1"
        private val ARG_PARAM2 = "param2"
        /**
         * Both values are stored under param1 and param2 in the arguments bundle;
         * spn_FavouriteActivity passes empty strings for both.
         */
        fun newInstance(param1: String, param2: String): FavouriteFragment {
            val fragment = FavouriteFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }
}
