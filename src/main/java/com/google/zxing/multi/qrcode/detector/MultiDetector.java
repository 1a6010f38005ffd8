/*
 * Finds the finder-pattern triples of possibly several QR Codes in a binary image and turns each
 * triple into a DetectorResult. detectMulti scans sampled rows with a five-run state machine and
 * feeds candidate centers to a MultiFinderPatternFinder. It then groups the collected centers into
 * triples whose module sizes and geometry fit one square symbol, orders each triple, and passes it
 * to the inherited processFinderPatternInfo. A triple that fails there is dropped, and the
 * remaining triples are still processed.
 */
package com.google.zxing.multi.qrcode.detector;

import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.qrcode.detector.Detector;
import com.google.zxing.qrcode.detector.FinderPattern;
import com.google.zxing.qrcode.detector.FinderPatternFinder;
import com.google.zxing.qrcode.detector.FinderPatternInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Encapsulates logic that can detect one or more QR Codes in an image.
 */
public final class MultiDetector extends Detector {
  
  /**
   * Shared zero-length result, returned when triples exist but every one of them fails to yield a
   * DetectorResult.
   */
  private static final DetectorResult[] EMPTY_DETECTOR_RESULTS = new DetectorResult[0];

  public MultiDetector(BitMatrix image) {
    super(image);
  }

  /**
   * Throws NotFoundException when fewer than three centers are found or no triple passes the
   * filters. When triples exist and all fail processFinderPatternInfo, it returns an empty array
   * instead of throwing. A null hints map is treated as having no hints.
   */
  public DetectorResult[] detectMulti(Map<DecodeHintType,?> hints) throws NotFoundException {
    BitMatrix image = getImage();
    ResultPointCallback resultPointCallback =
        hints == null ? null : (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
    FinderPatternFinder finder = new MultiFinderPatternFinder(image, resultPointCallback);
    boolean tryHarder = hints != null && hints.containsKey(DecodeHintType.TRY_HARDER);
    boolean purePureBarcode = hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE);
    BitMatrix image2 = finder.getImage();
    final int maxI = image2.getHeight();
    final int maxJ = image2.getWidth();
    // We are looking for black/white/black/white/black modules in 1:1:3:1:1 ratio
    int skip = (int) (maxI / 228.0f * 3);
    // The row step is three rows per 228 rows of height, floored, with 3 as the minimum. A 456-row
    // image steps by 6; a 100-row image gives 1, which is raised to 3. TRY_HARDER always uses 3.
    if (skip < 3 || tryHarder) {
      skip = 3;
    }
    // this tracks the number of black/white/black/white/black pixels seen so far
    int[] stateCount = new int[5];
    for (int i = skip - 1; i < maxI; i += skip) {
      // Get a row of black/white values
      stateCount[0] = 0;
      stateCount[1] = 0;
      stateCount[2] = 0;
      stateCount[3] = 0;
      stateCount[4] = 0;
      // Even states count black runs and odd states count white runs, so currentState & 1 tells
      // which color is being counted.
      int currentState = 0;
      for (int j = 0; j < maxJ; j++) {
        if (image2.get(j, i)) {
          // Black pixel
          if ((currentState & 1) == 1) { // Counting white pixels
            currentState++;
          }
          stateCount[currentState]++;
        } else { // White pixel
          if ((currentState & 1) == 0) { // Counting black pixels
            if (currentState == 4) { // A winner?
              // When a center is accepted, the counts reset so a fresh pattern can start after it.
              if (FinderPatternFinder.foundPatternCross(stateCount) && finder.handlePossibleCenter(stateCount, i, j, purePureBarcode)) { // Yes
                stateCount[0] = 0;
                stateCount[1] = 0;
                stateCount[2] = 0;
                stateCount[3] = 0;
                stateCount[4] = 0;
                currentState = 0;
              } else { // No, shift counts back by two
                // A rejected 1:1:3:1:1 window shifts by two runs, so stages 2, 3 and 4 become
                // stages 0, 1 and 2. The white pixel just read starts stage 3, so the scan resumes
                // mid-pattern without rereading any pixels.
                stateCount[0] = stateCount[2];
                stateCount[1] = stateCount[3];
                stateCount[2] = stateCount[4];
                stateCount[3] = 1;
                stateCount[4] = 0;
                currentState = 3;
              }
            } else {
              stateCount[++currentState]++;
            }
          } else { // Counting white pixels
            stateCount[currentState]++;
          }
        }
      }
      // A pattern that ends at the right edge never sees a closing white pixel, so it is checked
      // here with maxJ as the end column.
      if (FinderPatternFinder.foundPatternCross(stateCount)) {
        finder.handlePossibleCenter(stateCount, i, maxJ, purePureBarcode);
      }
    }  // for i=skip-1 ...
    List<FinderPattern> patternInfo = finder.getPossibleCenters();
    int sizeInfo = patternInfo.size();
    if (sizeInfo < 3) {
      // Nothing to see here
      throw NotFoundException.getNotFoundInstance();
    }
    FinderPattern[][] patternInfo2;
    // Exactly three centers form the only possible triple and skip the filters below.
    if (sizeInfo == 3) {
      patternInfo2 = new FinderPattern[][]{{patternInfo.get(0), patternInfo.get(1), patternInfo.get(2)}};
    } else {
      Collections.sort(patternInfo, new MultiFinderPatternFinder.ModuleSizeComparator(0));
      List<FinderPattern[]> results = new ArrayList<>();
      for (int i = 0; i < sizeInfo - 2; i++) {
        FinderPattern finderPatternI = patternInfo.get(i);
        if (finderPatternI == null) {
          continue;
        }
        for (int j = i + 1; j < sizeInfo - 1; j++) {
          FinderPattern finderPatternJ = patternInfo.get(j);
          if (finderPatternJ == null) {
            continue;
          }
          float diffModuleSizeIJ = (finderPatternI.getEstimatedModuleSize()- finderPatternJ.getEstimatedModuleSize()) / Math.min(finderPatternI.getEstimatedModuleSize(), finderPatternJ.getEstimatedModuleSize());
          // Stops the j loop only when the two module sizes differ by more than 0.5 pixels and
          // their signed difference over the smaller size reaches 0.05. Both conditions must hold,
          // so sizes 2.0 and 2.4 (difference 0.4) never break here.
          if (Math.abs(finderPatternI.getEstimatedModuleSize() - finderPatternJ.getEstimatedModuleSize()) > 0.5f && diffModuleSizeIJ >= 0.05) {
            break;
          }
          for (int k = j + 1; k < sizeInfo; k++) {
            FinderPattern finderPatternK = patternInfo.get(k);
            if (finderPatternK == null) {
              continue;
            }
            float diffModuleSizeJK = (finderPatternJ.getEstimatedModuleSize() - finderPatternK.getEstimatedModuleSize()) / Math.min(finderPatternJ.getEstimatedModuleSize(), finderPatternK.getEstimatedModuleSize());
            if (Math.abs(finderPatternJ.getEstimatedModuleSize() - finderPatternK.getEstimatedModuleSize())>0.5& diffModuleSizeJK >= 0.05) {
              break;
            }
            FinderPattern[] finderPatternInfo = {finderPatternI, finderPatternJ, finderPatternK};
            ResultPoint.orderBestPatterns(finderPatternInfo);
            FinderPatternInfo info = new FinderPatternInfo(finderPatternInfo);
            float dA = ResultPoint.distance(info.getTopLeft(), info.getBottomLeft());
            float dC = ResultPoint.distance(info.getTopRight(), info.getBottomLeft());
            float dB = ResultPoint.distance(info.getTopLeft(), info.getTopRight());
            // Approximates the symbol's side in modules from the two legs and I's module size.
            // Legs of 100 pixels with module size 2 give (100 + 100) / 4 = 50.
            float estimatedModuleCount = (dA + dB) / (finderPatternI.getEstimatedModuleSize() * 2.0f);
            // Rejects triples that span fewer than 9 or more than 180 modules, or whose two legs
            // differ by 10% or more of the shorter leg.
            if (estimatedModuleCount > 180.0f || estimatedModuleCount < 9.0f|| Math.abs((dA - dB) / Math.min(dA, dB)) >= 0.1f) {
              continue;
            }
            // Requires the diagonal to be within 10% of the hypotenuse the legs imply. Legs of 100
            // predict about 141.4, so a diagonal of 141 passes and one of 160 (about 13% off) does
            // not.
            if (Math.abs((dC - (float) Math.sqrt(dA * dA + dB * dB)) / Math.min(dC, (float) Math.sqrt(dA * dA + dB * dB))) >= 0.1f) {
              continue;
            }
            results.add(finderPatternInfo);
          }
        }
      }
      if (results.isEmpty()) {
        throw NotFoundException.getNotFoundInstance();
      } else {
        patternInfo2 = results.toArray(new FinderPattern[results.size()][]);
      }
    }
    List<FinderPatternInfo> patternInfos = new ArrayList<>();
    for (FinderPattern[] patternInfo3 : patternInfo2) {
      // Reorders each triple into the corner order FinderPatternInfo expects; the three-center
      // case reaches this point unordered.
      ResultPoint.orderBestPatterns(patternInfo3);
      patternInfos.add(new FinderPatternInfo(patternInfo3));
    }
    FinderPatternInfo[] infos = patternInfos.isEmpty() ? MultiFinderPatternFinder.EMPTY_RESULT_ARRAY : patternInfos.toArray(new FinderPatternInfo[patternInfos.size()]);
    if (infos.length == 0) {
      throw NotFoundException.getNotFoundInstance();
    }
    List<DetectorResult> detectorResults = new ArrayList<>();
    for (FinderPatternInfo fPatternInfo : infos) {
      try {
        // A ReaderException for one triple drops only that candidate, so other symbols in the
        // image can still be returned.
        DetectorResult detectorResult = processFinderPatternInfo(fPatternInfo);
        detectorResults.add(detectorResult);
      }catch (ReaderException e){
      }
    }
    return detectorResults.isEmpty() ? EMPTY_DETECTOR_RESULTS : detectorResults.toArray(
        new DetectorResult[detectorResults.size()]);
  }

}
