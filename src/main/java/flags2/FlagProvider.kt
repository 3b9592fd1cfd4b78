/*
 * Returns a typed value chosen by an integer id and otherwise fills several interfaces with empty
 * or pass-through bodies. currentValue is the only method whose result depends on flagId;
 * transform returns its input, write always reports false, and the lifecycle and image callbacks
 * do nothing. A companion helper builds a straight-line Path independent of any instance.
 */
package flags2

import reporting.CrashFeature

import reporting.ReportTarget

import stages.Stage

import values.ValueProvider

import requests.RequestMapper

import serialization.ObjectSerializer

import serialization.ObjectWriter

import core.SdkCore

import images.ImageMetadata

import mappers.LocaleMapper

import android.graphics.Bitmap
import android.graphics.Path

import com.google.android.gms.internal.measurement.O2
import com.google.android.gms.internal.measurement.P2_2
import com.google.android.gms.internal.measurement.T2_2
import com.google.android.gms.internal.measurement.U3_2
import com.google.android.gms.internal.measurement.V2_2
import com.google.android.gms.internal.measurement.W3_2
import com.google.android.gms.internal.measurement.Z2_2
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.b3_2
import com.google.android.gms.internal.measurement.c4_2
import com.google.android.gms.internal.measurement.g4_2
import com.google.android.gms.internal.measurement.h4_2
import com.google.android.gms.internal.measurement.i4_2
import com.google.android.gms.internal.measurement.j4_2
import com.google.android.gms.internal.measurement.r3_2
import com.google.android.gms.internal.measurement.t3_2

class FlagProvider(
  val flagId: Int
) : CrashFeature, Stage, RequestMapper, ValueProvider, ObjectSerializer {

  // The mapper is not used by this variant.
  constructor(basePaginationDataMapper: LocaleMapper) : this(4)

  override fun transform(value: Long): Long {
    return value
  }

  override fun onRegister(sdkCore: SdkCore, reportTarget: ReportTarget) {
  }

  override fun flush() {
  }

  override fun onBitmapReady(bitmap: Bitmap, metadata: ImageMetadata) {
  }

  override fun currentValue(): Any {
    return when (flagId) {
      // Each branch calls B.get() on one holder, discarding the result, then reads a field from
      // the paired object and casts it with as; a value of another type raises ClassCastException.
      6 -> {
        T2_2.B.get()
        V2_2.a.a() as Long
      }
      7 -> {
        a4_2.B.get()
        c4_2.a.a() as Boolean
      }
      8 -> {
        g4_2.B.get()
        i4_2.b.a() as Boolean
      }
      // Ids 9, 11 and 16 narrow the Long with toInt, which keeps only the low 32 bits: 4294967297
      // becomes 1.
      9 -> {
        T2_2.B.get()
        (V2_2.V.a() as Long).toInt()
      }
      10 -> {
        O2.B.get()
        P2_2.a.a() as Boolean
      }
      11 -> {
        T2_2.B.get()
        (V2_2.p.a() as Long).toInt()
      }
      12 -> {
        Z2_2.B.get()
        b3_2.b.a() as Boolean
      }
      13 -> {
        T2_2.B.get()
        V2_2.O.a() as Long
      }
      14 -> {
        T2_2.B.get()
        V2_2.X.a() as Long
      }
      15 -> {
        U3_2.B.get()
        W3_2.b.a() as Long
      }
      16 -> {
        T2_2.B.get()
        (V2_2.s.a() as Long).toInt()
      }
      17 -> {
        T2_2.B.get()
        V2_2.g.a() as String
      }
      18 -> {
        T2_2.B.get()
        V2_2.e0.a() as String
      }
      19 -> {
        T2_2.B.get()
        V2_2.z.a() as Boolean
      }
      20 -> {
        r3_2.B.get()
        t3_2.c.a() as Boolean
      }
      21 -> {
        h4_2.B.get()
        j4_2.d.a() as Boolean
      }
      else -> {
        // Any unmatched id lands here, including the 4 set by the mapper constructor, so such an
        // instance returns the Boolean from j4_2.e.
        h4_2.B.get()
        j4_2.e.a() as Boolean
      }
    }
  }

  override fun write(writer: ObjectWriter, model: Any?): Boolean {
    // Leaves the writer untouched and always returns false.
    return false
  }

  companion object {
    fun createLine(startX: Float, startY: Float, endX: Float, endY: Float): Path {
      // Builds a one-segment path: moveTo sets the start point without drawing, and lineTo adds
      // the segment to the end point.
      val path = Path()
      path.moveTo(startX, startY)
      path.lineTo(endX, endY)
      return path
    }
  }
}
