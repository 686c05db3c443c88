// Stand-in for the unserved Baidu map SDK: the coordinate systems a LatLng can be given in.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL,
    GCJ02
}
