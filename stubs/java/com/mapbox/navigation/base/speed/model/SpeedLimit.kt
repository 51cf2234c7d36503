// Stand-in for Mapbox Navigation SDK v2 SpeedLimit (the stand-in has no road data, so none is ever reported).
package com.mapbox.navigation.base.speed.model

class SpeedLimit(val speedKmph: Int?)
