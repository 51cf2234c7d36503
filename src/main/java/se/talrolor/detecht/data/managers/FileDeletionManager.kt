/*
 * Removes stale tracking CSV files from the app's internal files directory. deleteAllOldFiles
 * first builds a keep-list from SharedPrefManager (saved rides, uploading log files, the current
 * ride and the current log file). It then lists the directory, drops every CSV name on that list,
 * and deletes each remaining file in its own IO coroutine. The method returns before any deletion
 * has finished.
 */
package se.talrolor.detecht.data.managers

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

@Singleton
class FileDeletionManager @Inject constructor(
    @ApplicationContext
    private val context: Context,
    private val sharedPrefManager: SharedPrefManager
) {

    companion object {
        /**
         * Used both to pick CSV files from the directory listing and to turn ride ids into file
         * names.
         */
        private const val CSV_SUFFIX = ".csv"
    }

    /**
     * Keeps any name that contains the suffix anywhere. fileList() names are relative to filesDir,
     * which is why they can be compared with the keep-list directly.
     */
    private fun getAllCSVFileNames(): List<String> {
        val allFileNames = context.fileList()
        return allFileNames.filter { it.contains(CSV_SUFFIX) }
    }

    /**
     * Ride and current-ride ids get the suffix appended. Log file names are added as stored, so
     * they protect a file only if they match the on-disk name exactly.
     */
    private fun getCurrentTrackingFileNames(): List<String> {
        val rides = sharedPrefManager.getRides()
        val fileNames: MutableList<String> = mutableListOf()
        fileNames.addAll(rides.map { it.routeId + CSV_SUFFIX })

        fileNames.addAll(sharedPrefManager.getUploadingLogFileNames())
        val currentRideId = sharedPrefManager.getCurrentRideId()
        // A null or blank id adds nothing, so no ".csv" entry can protect a stray file.
        if (!currentRideId.isNullOrBlank()) {
            val fileName = currentRideId + CSV_SUFFIX
            fileNames.add(fileName)
        }
        val logFileName = sharedPrefManager.getCurrentLogFileName()
        if (!logFileName.isNullOrBlank()) fileNames.add(logFileName)
        return fileNames
    }

    fun deleteAllOldFiles() {
        val currentTrackingFileNames = getCurrentTrackingFileNames()
        val allCSVFileNames = getAllCSVFileNames()
        val fileNamesToDelete = allCSVFileNames.filter {
            !currentTrackingFileNames.contains(it)
        }
        for (fileName in fileNamesToDelete) {
            // Each file gets a fresh scope that nothing awaits or cancels. A failure in one launch
            // does not stop the others.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val file = File(context.filesDir, fileName)
                    if (file.exists() && file.isFile)
                        file.delete()
                } catch (e: Exception) {
                    Timber.tag("FileManager").d("FileManager - Delete file with name: $fileName")
                    Timber.tag("FileManager").d("FileManager - Delete error: ${e.localizedMessage}")
                }
            }
        }
    }
}
