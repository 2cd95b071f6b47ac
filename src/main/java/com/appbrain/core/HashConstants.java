/*
 * Holds one fixed set of Integer values in a static field, built once when the class initializes.
 */
package com.appbrain.core;

import java.util.Arrays;
import java.util.HashSet;

/**
 * The class declares no members besides the set, so everything it offers comes through the static
 * field.
 */
final class HashConstants {
  /**
   * The array passes through Arrays.asList into a raw HashSet, so contains is a constant-time
   * check by Integer equality. A caller must pass a boxed int, because a Long or String with the
   * same digits never matches. The order in the source has no effect, and a repeated value would
   * collapse to one entry. The final modifier fixes only the reference: add, remove or clear on
   * the set would change it for every reader in the package.
   */
  public static final HashSet knownHashes = new HashSet(Arrays.asList(new Integer[]{
      Integer.valueOf(-2115460926), Integer.valueOf(-2105133093), Integer.valueOf(-2097504629),
      Integer.valueOf(-2094039936), Integer.valueOf(-2048776197), Integer.valueOf(-2040109296),
      Integer.valueOf(-2016743147), Integer.valueOf(-2003441139), Integer.valueOf(-1834027384),
      Integer.valueOf(-1801117460), Integer.valueOf(-1700689912), Integer.valueOf(-1588612049),
      Integer.valueOf(-1420272994), Integer.valueOf(-1369596330), Integer.valueOf(-1345535676),
      Integer.valueOf(-1287048802), Integer.valueOf(-1224144213), Integer.valueOf(-1219341244),
      Integer.valueOf(-1176661407), Integer.valueOf(-1146181234), Integer.valueOf(-1136657619),
      Integer.valueOf(-1074417647), Integer.valueOf(-1066212489), Integer.valueOf(-1051531532),
      Integer.valueOf(-1038892604), Integer.valueOf(-1025141361), Integer.valueOf(-993668913),
      Integer.valueOf(-974274502), Integer.valueOf(-953869943), Integer.valueOf(-732489424),
      Integer.valueOf(-637281621), Integer.valueOf(-556392115), Integer.valueOf(-547602246),
      Integer.valueOf(-542462305), Integer.valueOf(-541991101), Integer.valueOf(-492093662),
      Integer.valueOf(-447487417), Integer.valueOf(-427932422), Integer.valueOf(-391645173),
      Integer.valueOf(-386868433), Integer.valueOf(-382765085), Integer.valueOf(-377426813),
      Integer.valueOf(-309592632), Integer.valueOf(-279521459), Integer.valueOf(-279059668),
      Integer.valueOf(-252912735), Integer.valueOf(-244540979), Integer.valueOf(-225836605),
      Integer.valueOf(-205665522), Integer.valueOf(-138331531), Integer.valueOf(-119744209),
      Integer.valueOf(-85957691), Integer.valueOf(-67620331), Integer.valueOf(-60177370),
      Integer.valueOf(111742), Integer.valueOf(35478020), Integer.valueOf(77052249),
      Integer.valueOf(88862302), Integer.valueOf(145247429), Integer.valueOf(221110375),
      Integer.valueOf(232226523), Integer.valueOf(260470560), Integer.valueOf(322473360),
      Integer.valueOf(381933697), Integer.valueOf(415346631), Integer.valueOf(432267164),
      Integer.valueOf(441295167), Integer.valueOf(454743805), Integer.valueOf(484428669),
      Integer.valueOf(547060657), Integer.valueOf(651444332), Integer.valueOf(689081580),
      Integer.valueOf(784356137), Integer.valueOf(840311140), Integer.valueOf(891249066),
      Integer.valueOf(894810871), Integer.valueOf(910152930), Integer.valueOf(982475468),
      Integer.valueOf(1014591210), Integer.valueOf(1054344957), Integer.valueOf(1063323460),
      Integer.valueOf(1153266170), Integer.valueOf(1185966298), Integer.valueOf(1215225169),
      Integer.valueOf(1233016352), Integer.valueOf(1279806289), Integer.valueOf(1346200652),
      Integer.valueOf(1541585863), Integer.valueOf(1556349575), Integer.valueOf(1605416142),
      Integer.valueOf(1636276175), Integer.valueOf(1669650225), Integer.valueOf(1711702185),
      Integer.valueOf(1791523714), Integer.valueOf(1830849658), Integer.valueOf(1854819540),
      Integer.valueOf(1879920969), Integer.valueOf(1934044850), Integer.valueOf(1947941991),
      Integer.valueOf(1972522130), Integer.valueOf(2051390748), Integer.valueOf(2117644114),
      Integer.valueOf(2144983574)}));
}
