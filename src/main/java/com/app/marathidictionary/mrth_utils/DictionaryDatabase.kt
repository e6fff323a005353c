/*
 * Opens a read-write SQLite dictionary that is copied from a bundled asset rather than built by
 * onCreate, and answers word and sentence lookups from it. copyDatabaseIfNeeded has to run before
 * the first writableDatabase access: without it the helper creates an empty file at the same path,
 * and the existence check then skips the copy. Every query method runs rawQuery, reads the cursor
 * by fixed column position into DataClass or SentenseClass objects, and closes the cursor in a
 * finally block. Word lookups read the engWords table and sentence lookups read sentenseList.
 */
package com.app.marathidictionary.mrth_utils

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import com.app.marathidictionary.customads.AdLogger
import com.app.marathidictionary.mrth_model.DataClass
import com.app.marathidictionary.mrth_model.SentenseClass
import java.io.File

class DictionaryDatabase(private val context: Context) :
    SQLiteOpenHelper(context, databaseName, null, databaseVersion) {

    fun prepareDatabase() {
        copyDatabaseIfNeeded()
        if (!databaseFile.exists()) {
        }
    }

    // Copies the bundled database into the app's databases folder on first use
    fun copyDatabaseIfNeeded() {
        if (!databaseFile.exists()) {
            DatabaseFileCopier.copy(
                context.applicationContext,
                AdConstants.dbAssetName,
                databaseDirectory.absolutePath
            )
        }
    }

    /**
     * Built from databaseDirectory and the same file name the helper opens, so the existence check
     * looks at the file SQLiteOpenHelper will use.
     */
    val databaseFile: File
        get() = File("$databaseDirectory/$databaseName")

    /**
     * The parent folder of the path Android gives for databaseName; the copier receives this
     * folder as its target path.
     */
    val databaseDirectory: File
        get() = context.getDatabasePath(databaseName).parentFile!!

    /**
     * Creates no tables; every table must already exist in the copied file.
     */
    override fun onCreate(db: SQLiteDatabase) {
    }

    /**
     * Runs when the opened file's stored version is lower than databaseVersion; the file is
     * deleted through the context, and onCreate creates no tables.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        context.deleteDatabase(databaseName)
        onCreate(db)
    }

    companion object {
        private const val databaseVersion = 1
        private val databaseName = AdConstants.dbFileName
        private val marathiWordsTable = "gerWords"
        /**
         * The word table and its word column share the name engWords; englishWordsTable names the
         * table and englishWordColumn the column.
         */
        private val englishWordsTable = "engWords"
        private val sentenceTableName = "sentenseList"
        private const val sentenceTable = "sentenseList"
        private const val englishWordColumn = "engWords"
        private const val favoriteColumn = "isFav"
    }


    fun insertWord(data: DataClass) {
        // engExplanations is always inserted as an empty string; the other four values are bound
        // in order from data.
        val query = "INSERT into $englishWordsTable (_id,engWords,explanations,engExplanations,isFav) VALUES( ?,?,?,'',?)"

        // Reads the helper's cached connection into a local; every method here uses this getter,
        // even for reads.
        val writableDatabase = writableDatabase
        // Each argument goes through a string template, so a null field would be bound as the text
        // null and isFav as its string form.
        val cursor = writableDatabase.rawQuery(query, arrayOf("${data.wordId}", "${data.word}", "${data.explanation}", "${data.isFav}"))
        try {
            if (cursor.moveToFirst()) {
                do {


                    AdLogger.logDebug("db", "SELECTED GET "+cursor.getString(1)+" :: "+cursor.getString(2)+" ::"+cursor.getString(3))



                } while (cursor.moveToNext())
            }
        } finally {
            try {
                cursor.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Closes the helper's shared connection; the next writableDatabase access on this helper
        // opens it again.
        writableDatabase.close()
    }


    fun getFavorites(): ArrayList<DataClass> {
        // Returns only rows whose isFav compares equal to 1, in table order and with no limit, so
        // every favorite is loaded into memory.
        val query = "SELECT * FROM $englishWordsTable WHERE $favoriteColumn = 1"
        val writableDatabase = writableDatabase
        val cursor = writableDatabase.rawQuery(query, null)
        val searchResults = ArrayList<DataClass>()

        try {
            if (cursor.moveToFirst()) {
                do {
                    // Positions assume the table's column order under SELECT *: 0 id, 1 word, 2
                    // Marathi explanation, 3 English explanation, 4 notes, 5 isFav.
                    val baseEnglishId = cursor.getString(0)
                    val englishWord = cursor.getString(1)
                    val marathi_explanations = cursor.getString(2)
                    val eng_explanations = cursor.getString(3)
                    val notes = cursor.getString(4)
                    val isFav = cursor.getString(5)


                    AdLogger.logDebug("db", "SELECTED GET "+englishWord+" ==" +
                            baseEnglishId  +" ::"+marathi_explanations+" :: "+eng_explanations+" :: "+notes)

                    // DataClass takes isFav before notes, the reverse of their column positions.
                    val searchData = DataClass( baseEnglishId,englishWord,marathi_explanations,eng_explanations,isFav,notes)
                    searchResults.add(searchData)
                } while (cursor.moveToNext())
            }
        } finally {
            // An exception from close is printed and swallowed, so the list built so far is still
            // returned.
            try {
                cursor.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return searchResults
    }

    fun updateFavorite(wordId: String, isFav: String) {
        // Binds isFav first and wordId second to match the two placeholders; a wordId that matches
        // no row changes nothing.
        val query = "UPDATE $englishWordsTable SET $favoriteColumn = ? WHERE  _id = ?"

        val writableDatabase = writableDatabase
        val cursor = writableDatabase.rawQuery(query, arrayOf(isFav, wordId))
        try {
            if (cursor.moveToFirst()) {
                do {


                    AdLogger.logDebug("db", "SELECTED GET "+cursor.getString(1)+" :: "+cursor.getString(2)+" ::"+cursor.getString(3))



                } while (cursor.moveToNext())
            }
        } finally {
            try {
                cursor.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    fun searchWordsByPrefix(prefix: String): ArrayList<DataClass> {
        // A trailing % makes this a prefix match; for example, prefix app becomes app% and matches
        // apple or apply, up to 20 rows. ASCII letters match regardless of case, and a % or _
        // inside prefix also acts as a wildcard.
        val query = "SELECT * FROM $englishWordsTable WHERE $englishWordColumn LIKE ? LIMIT 20"

        val writableDatabase = writableDatabase
        // Array(1) builds the one-element argument array for the single placeholder.
        val cursor = writableDatabase.rawQuery(query, Array(1) { "${prefix}%" })

        val searchResults = ArrayList<DataClass>()

        try {
            if (cursor.moveToFirst()) {
                do {

                    val baseEnglishId = cursor.getString(0)

                    AdLogger.logDebug("db", "RSS GET "+baseEnglishId)
                    val englishWord = cursor.getString(1)
                    val marathi_explanations = cursor.getString(2)
                    val eng_explanations = cursor.getString(3)
                    val notes = cursor.getString(4)
                    val isFav = cursor.getString(5)

                    AdLogger.logDebug("db", "SELECTED GET "+englishWord+" ==" + baseEnglishId  +" ::"+marathi_explanations+" :: "+eng_explanations+" :: "+notes)


                    val searchData =  DataClass( baseEnglishId,englishWord,marathi_explanations,eng_explanations,isFav,notes   )
                    searchResults.add(searchData)
                } while (cursor.moveToNext())
            }
        } finally {
            try {
                cursor.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return searchResults
    }


    fun getWord(word: String): DataClass {
        // With no wildcard added, LIKE compares the whole word while ignoring ASCII case, so Apple
        // finds apple; only the first match is kept.
        val query = "SELECT * FROM $englishWordsTable WHERE $englishWordColumn LIKE ? LIMIT 1"

        val writableDatabase = writableDatabase
        val cursor = writableDatabase.rawQuery(query, Array(1) { word })

        val searchResults = ArrayList<DataClass>()

        try {
            if (cursor.moveToFirst()) {
                do {

                    val baseEnglishId = cursor.getString(0)
                    val englishWord = cursor.getString(1)
                    val marathi_explanations = cursor.getString(2)
                    val eng_explanations = cursor.getString(3)
                    val notes = cursor.getString(4)
                    val isFav = cursor.getString(5)

                    AdLogger.logDebug("db", "SELECTED GET "+englishWord+" ==" + baseEnglishId  +" ::"+marathi_explanations+" :: "+eng_explanations+" :: "+notes)




                    val searchData =  DataClass( baseEnglishId,englishWord,marathi_explanations,eng_explanations,isFav,notes   )
                    searchResults.add(searchData)
                } while (cursor.moveToNext())
            }
        } finally {
            try {
                cursor.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Falls back to a random word when nothing matches
        try {
            return searchResults.get(0)
        }catch (e : Exception){
            e.printStackTrace()
            return getRandomWord()
        }

    }



    fun searchSentences(searchStr: String): ArrayList<SentenseClass> {


        // The % on both sides makes this a substring match on the english column; for example,
        // searchStr go also matches good, up to 100 rows.
        val query = "SELECT * FROM $sentenceTable WHERE english LIKE ? LIMIT 100"
        val writableDatabase = writableDatabase
        val cursor = writableDatabase.rawQuery(query, Array(1) { "%$searchStr%" })
        Log.e("query",query+"=>"+cursor.count)


        val searchResults = ArrayList<SentenseClass>()
        try {
            if (cursor.moveToFirst()) {
                do {


                    val baseEnglishId = cursor.getString(0)
                    val englishWord = cursor.getString(1)
                    val eng_explanations = cursor.getString(2)
                    // Column 3 is not read, so every result's fourth field is empty.
                    val marathi_explanations = ""

                    AdLogger.logDebug("db", "SELECTEDSQL "+baseEnglishId+" :: "+englishWord+" :: "+eng_explanations+":: :: ")

                    val searchData = SentenseClass(baseEnglishId,englishWord ,eng_explanations,marathi_explanations)
                    searchResults.add(searchData)
                } while (cursor.moveToNext())
            }
        } finally {
            try {
                cursor.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return searchResults
    }



    fun searchSentenceDetails(searchStr: String): ArrayList<SentenseClass> {


        val query = "SELECT * FROM $sentenceTable WHERE english LIKE ? LIMIT 100"
        val writableDatabase = writableDatabase
        val cursor = writableDatabase.rawQuery(query, Array(1) { "%$searchStr%" })
        Log.e("query",query+"=>"+cursor.count)


        val searchResults = ArrayList<SentenseClass>()
        try {
            if (cursor.moveToFirst()) {
                do {


                    val baseEnglishId = cursor.getString(0)
                    val englishWord = cursor.getString(1)
                    val eng_explanations = cursor.getString(2)
                    // The fourth constructor argument comes from column 3 here, unlike
                    // searchSentences, which passes an empty string.
                    val marathi_explanations = cursor.getString(3)

                    AdLogger.logDebug("db", "SELECTEDSQL "+baseEnglishId+" :: "+englishWord+" :: "+eng_explanations+"::"+marathi_explanations+" :: ")

                    val searchData = SentenseClass(baseEnglishId,englishWord,eng_explanations,marathi_explanations)
                    searchResults.add(searchData)
                } while (cursor.moveToNext())
            }
        } finally {
            try {
                cursor.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return searchResults
    }



    fun getRandomSentences(): ArrayList<SentenseClass> {


        val writableDatabase = writableDatabase

        // Shuffles the whole sentence table and keeps up to 1000 rows; a smaller table returns
        // every row once, in random order.
        val query = "SELECT * FROM $sentenceTable ORDER BY RANDOM() LIMIT 1000"
        Log.e("query","=>"+query)
        val cursor = writableDatabase.rawQuery(query, null)


        val searchResults = ArrayList<SentenseClass>()
        try {
            if (cursor.moveToFirst()) {
                do {


                    val baseEnglishId = cursor.getString(0)
                    val englishWord = cursor.getString(1)
                    val eng_explanations = cursor.getString(2)



                    AdLogger.logDebug("db", "SELECTEDSQL "+baseEnglishId+" :: "+englishWord+" :: "+eng_explanations+":: :: ")

                    // The fourth field is the fixed text Comman for every row rather than a column
                    // value.
                    val searchData =  SentenseClass( baseEnglishId,englishWord,eng_explanations,"Comman"   )
                    searchResults.add(searchData)
                } while (cursor.moveToNext())
            }
        } finally {
            try {
                cursor.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return searchResults
    }


    fun getRandomWord(): DataClass {

        // RANDOM() order with LIMIT 1 picks one row, so each call can return a different word.
        val query = "SELECT * FROM $englishWordsTable ORDER BY RANDOM() LIMIT 1"

        val writableDatabase = writableDatabase
        // An empty array binds no arguments, as the query has no placeholders.
        val cursor = writableDatabase.rawQuery(query, arrayOf<String>())

        val searchResults = ArrayList<DataClass>()
        try {
            if (cursor.moveToFirst()) {
                do {


                    val baseEnglishId = cursor.getString(0)
                    val englishWord = cursor.getString(1)
                    val marathi_explanations = cursor.getString(2)
                    val eng_explanations = cursor.getString(3)
                    val notes = cursor.getString(4)
                    val isFav = cursor.getString(5)


                    AdLogger.logDebug("db", "SELECTED GET "+englishWord+" ==" + baseEnglishId  +" ::"+marathi_explanations+" :: "+eng_explanations+" :: "+notes)
                    val searchData = DataClass( baseEnglishId,englishWord,marathi_explanations,eng_explanations,isFav,notes   )
                    searchResults.add(searchData)
                } while (cursor.moveToNext())
            }
        } finally {
            try {
                cursor.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Throws on an empty table. The fallback in getWord passes that through.
        return searchResults.get(0)
    }

    fun getRandomWords(): ArrayList<DataClass> {

        // Up to 10 distinct rows in random order; a table with fewer rows returns all of them, and
        // an empty table returns an empty list instead of throwing as getRandomWord does.
        val query = "SELECT * FROM $englishWordsTable ORDER BY RANDOM() LIMIT 10"

        val writableDatabase = writableDatabase
        val cursor = writableDatabase.rawQuery(query, arrayOf<String>())

        val searchResults = ArrayList<DataClass>()
        try {
            if (cursor != null && cursor.count > 0 && cursor.moveToFirst() && cursor.moveToFirst()) {
                do {


                    val baseEnglishId = cursor.getString(0)
                    val englishWord = cursor.getString(1)
                    val marathi_explanations = cursor.getString(2)
                    val eng_explanations = cursor.getString(3)
                    val notes = cursor.getString(4)
                    val isFav = cursor.getString(5)


                    AdLogger.logDebug("db", "SELECTED GET "+englishWord+" ==" + baseEnglishId  +" ::"+marathi_explanations+" :: "+eng_explanations+" :: "+notes)
                    val searchData = DataClass( baseEnglishId,englishWord,marathi_explanations,eng_explanations,isFav,notes   )
                    searchResults.add(searchData)
                } while (cursor.moveToNext())
            }
        } finally {
            try {
                cursor.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return searchResults
    }


}
