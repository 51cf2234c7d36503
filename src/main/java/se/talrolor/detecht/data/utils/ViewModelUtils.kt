/*
 * Changes the ArrayList held in a MutableLiveData in place, then posts that same list back so
 * observers are told of the change. postValue hands the update to the main thread later.
 */
package se.talrolor.detecht.data.utils

import androidx.lifecycle.MutableLiveData
import kotlin.math.min

/**
 * An index of -1 appends, and any other index inserts and shifts later items. If the value is
 * null, nothing is added and null is posted.
 */
fun <T> appendToMutableList(liveList: MutableLiveData<ArrayList<T>>, newItem: T, index: Int = -1){
    val list = liveList.value
    if (index == -1) {
        list?.add(newItem)
    } else {
        list?.add(index, newItem)
    }
    liveList.postValue(list)
}

/**
 * An index of -1 appends instead of replacing.
 */
fun <T> replaceItemInMutableList(liveList: MutableLiveData<ArrayList<T>>, newItem: T, index: Int){
    val list = liveList.value
    if (index == -1) {
        list?.add(newItem)
    } else {
        list?.set(index, newItem)
    }
    liveList.postValue(list)
}

fun <T> removeFromMutableList(liveList: MutableLiveData<ArrayList<T>>, item: T){
    val list = liveList.value
    list?.remove(item)
    liveList.postValue(list)
}

/**
 * endIndex is inclusive and both ends are clamped to the size: for size 5, start 2 and end 10 give
 * items 2..4. A copy is returned.
 */
fun <T> getSubArrayList(list: ArrayList<T>, startIndex: Int, endIndex: Int): ArrayList<T> {
    val safeStartIndex = min(startIndex, list.size)
    val safeEndIndex = min(endIndex + 1, list.size)
    val newList = list.subList(safeStartIndex, safeEndIndex)
    return ArrayList(newList)
}

@JvmName("appendTo")
fun <T> MutableLiveData<ArrayList<T>>.appendToMutableList(newItem: T, index: Int = -1) = appendToMutableList(this, newItem, index)
