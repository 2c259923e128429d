/*
 * Holds a fixed table of int arrays named styleable1 through styleable142, plus int fields that
 * give positions inside some of those arrays. Nothing here runs except static field
 * initialization, in textual order, and no initializer reads another field, so that order has no
 * effect on the values. A field named styleableNIndexK pairs with the array styleableN and holds
 * K, so a lookup reads styleableN[styleableNIndexK]. Only some arrays have index fields, and some
 * groups skip positions. Every field is public, static and not final, so any code can reassign it,
 * and none of them is a compile-time constant usable as a switch case label.
 */
package app.res;

/**
 * Attribute-set arrays, each followed by the indices of single attributes within that array.
 */
public abstract class StyleableIds {
   /**
    * Fields ending in Index0 have no initializer, so Java gives them the default value 0 when the
    * class is initialized. This group covers styleable11, whose nine entries make positions 0
    * through 8 valid. Index8 is the last slot: styleable11[styleable11Index8] reads 2130969842,
    * and a value of 9 or more would throw ArrayIndexOutOfBoundsException.
    */
   public static int styleable11Index0;
   public static int styleable11Index1 = 1;
   public static int styleable11Index2 = 2;
   public static int styleable11Index3 = 3;
   public static int styleable11Index4 = 4;
   public static int styleable11Index5 = 5;
   public static int styleable11Index6 = 6;
   public static int styleable11Index7 = 7;
   public static int styleable11Index8 = 8;
   /**
    * The three fields for styleable13 cover positions 0, 1 and 2, which is the whole three-element
    * array. Index2 reads 2130969376, the final entry.
    */
   public static int styleable13Index0;
   public static int styleable13Index1 = 1;
   public static int styleable13Index2 = 2;
   /**
    * styleable20 holds 27 entries, and this run names each of them from 0 to 26 with no gaps. For
    * example, styleable20[styleable20Index18] reads 2130969227, the first entry after the run of
    * values ending in 2130968683.
    */
   public static int styleable20Index0;
   public static int styleable20Index1 = 1;
   public static int styleable20Index2 = 2;
   public static int styleable20Index3 = 3;
   public static int styleable20Index4 = 4;
   public static int styleable20Index5 = 5;
   public static int styleable20Index6 = 6;
   public static int styleable20Index7 = 7;
   public static int styleable20Index8 = 8;
   public static int styleable20Index9 = 9;
   public static int styleable20Index10 = 10;
   public static int styleable20Index11 = 11;
   public static int styleable20Index12 = 12;
   public static int styleable20Index13 = 13;
   public static int styleable20Index14 = 14;
   public static int styleable20Index15 = 15;
   public static int styleable20Index16 = 16;
   public static int styleable20Index17 = 17;
   public static int styleable20Index18 = 18;
   public static int styleable20Index19 = 19;
   public static int styleable20Index20 = 20;
   public static int styleable20Index21 = 21;
   public static int styleable20Index22 = 22;
   public static int styleable20Index23 = 23;
   public static int styleable20Index24 = 24;
   public static int styleable20Index25 = 25;
   /**
    * Index26 is the highest legal position for the 27-element styleable20. It reads 2130970063.
    */
   public static int styleable20Index26 = 26;
   /**
    * The styleable21 group starts at Index1, and no styleable21Index0 field exists. Slot 0 of
    * styleable21 (16843065) is still in the array but has no named position. Slots 1 through 8 are
    * named, and 8 is the last valid index of its nine entries.
    */
   public static int styleable21Index1 = 1;
   public static int styleable21Index2 = 2;
   public static int styleable21Index3 = 3;
   public static int styleable21Index4 = 4;
   public static int styleable21Index5 = 5;
   public static int styleable21Index6 = 6;
   public static int styleable21Index7 = 7;
   public static int styleable21Index8 = 8;
   /**
    * styleable23 has five entries, but only positions 0 to 2 are named here. Slots 3 and 4,
    * holding 2130969749 and 2130969757, have no index field.
    */
   public static int styleable23Index0;
   public static int styleable23Index1 = 1;
   public static int styleable23Index2 = 2;
   /**
    * styleable24 holds 24 entries, so positions 0 to 23 are valid. This group names 0 through 21
    * and then 23. Traced example: styleable24[styleable24Index3] reads 2130968665, the first entry
    * after the three leading smaller values.
    */
   public static int styleable24Index0;
   public static int styleable24Index1 = 1;
   public static int styleable24Index2 = 2;
   public static int styleable24Index3 = 3;
   public static int styleable24Index4 = 4;
   public static int styleable24Index5 = 5;
   public static int styleable24Index6 = 6;
   public static int styleable24Index7 = 7;
   public static int styleable24Index8 = 8;
   public static int styleable24Index9 = 9;
   public static int styleable24Index10 = 10;
   public static int styleable24Index11 = 11;
   public static int styleable24Index12 = 12;
   public static int styleable24Index13 = 13;
   public static int styleable24Index14 = 14;
   public static int styleable24Index15 = 15;
   public static int styleable24Index16 = 16;
   public static int styleable24Index17 = 17;
   public static int styleable24Index18 = 18;
   public static int styleable24Index19 = 19;
   public static int styleable24Index20 = 20;
   public static int styleable24Index21 = 21;
   /**
    * No styleable24Index22 field exists, so slot 22 (2130969757) has no name here. Index23 reads
    * 2130969768, the last entry of styleable24.
    */
   public static int styleable24Index23 = 23;
   /**
    * styleable27 has 13 entries, and this is its only index field. styleable27[3] reads
    * 2130968763. The other twelve slots have no name.
    */
   public static int styleable27Index3 = 3;
   /**
    * styleable29 holds 42 entries, so positions 0 to 41 are valid. The group names all of them
    * except 2 and 38. Slot 2 holds 16842904, which has no field.
    */
   public static int styleable29Index0;
   public static int styleable29Index1 = 1;
   /**
    * After Index1 the run resumes at Index3, so styleable29Index2 does not exist.
    */
   public static int styleable29Index3 = 3;
   public static int styleable29Index4 = 4;
   public static int styleable29Index5 = 5;
   public static int styleable29Index6 = 6;
   public static int styleable29Index7 = 7;
   public static int styleable29Index8 = 8;
   public static int styleable29Index9 = 9;
   public static int styleable29Index10 = 10;
   public static int styleable29Index11 = 11;
   public static int styleable29Index12 = 12;
   public static int styleable29Index13 = 13;
   public static int styleable29Index14 = 14;
   public static int styleable29Index15 = 15;
   public static int styleable29Index16 = 16;
   public static int styleable29Index17 = 17;
   public static int styleable29Index18 = 18;
   public static int styleable29Index19 = 19;
   public static int styleable29Index20 = 20;
   public static int styleable29Index21 = 21;
   public static int styleable29Index22 = 22;
   public static int styleable29Index23 = 23;
   public static int styleable29Index24 = 24;
   public static int styleable29Index25 = 25;
   public static int styleable29Index26 = 26;
   public static int styleable29Index27 = 27;
   public static int styleable29Index28 = 28;
   public static int styleable29Index29 = 29;
   public static int styleable29Index30 = 30;
   public static int styleable29Index31 = 31;
   public static int styleable29Index32 = 32;
   public static int styleable29Index33 = 33;
   public static int styleable29Index34 = 34;
   public static int styleable29Index35 = 35;
   public static int styleable29Index36 = 36;
   public static int styleable29Index37 = 37;
   /**
    * Index39 follows Index37 because position 38 has no field. Slot 38 holds 2130969749, while the
    * same value sits at position 21 in styleable24 and position 0 in styleable83. A position
    * belongs to one array, so an index from one group gives a different entry, or is out of range,
    * in another.
    */
   public static int styleable29Index39 = 39;
   public static int styleable29Index40 = 40;
   /**
    * Index41 reads 2130969967, the final entry of the 42-element styleable29.
    */
   public static int styleable29Index41 = 41;
   /**
    * The seven fields for styleable30 cover the whole seven-element array, positions 0 to 6.
    * Index6 reads 2130969796.
    */
   public static int styleable30Index0;
   public static int styleable30Index1 = 1;
   public static int styleable30Index2 = 2;
   public static int styleable30Index3 = 3;
   public static int styleable30Index4 = 4;
   public static int styleable30Index5 = 5;
   public static int styleable30Index6 = 6;
   /**
    * styleable31 (three entries), styleable32 (two) and styleable33 (three) are each fully indexed
    * by the fields that follow. Each group begins with an Index0 field left at its default of 0.
    */
   public static int styleable31Index0;
   public static int styleable31Index1 = 1;
   public static int styleable31Index2 = 2;
   public static int styleable32Index0;
   public static int styleable32Index1 = 1;
   public static int styleable33Index0;
   public static int styleable33Index1 = 1;
   public static int styleable33Index2 = 2;
   /**
    * styleable34 has 24 entries, and the group names positions 0 through 23 without gaps. For
    * example, Index18 reads 2130970000 and Index23 reads 2130970016, the last slot.
    */
   public static int styleable34Index0;
   public static int styleable34Index1 = 1;
   public static int styleable34Index2 = 2;
   public static int styleable34Index3 = 3;
   public static int styleable34Index4 = 4;
   public static int styleable34Index5 = 5;
   public static int styleable34Index6 = 6;
   public static int styleable34Index7 = 7;
   public static int styleable34Index8 = 8;
   public static int styleable34Index9 = 9;
   public static int styleable34Index10 = 10;
   public static int styleable34Index11 = 11;
   public static int styleable34Index12 = 12;
   public static int styleable34Index13 = 13;
   public static int styleable34Index14 = 14;
   public static int styleable34Index15 = 15;
   public static int styleable34Index16 = 16;
   public static int styleable34Index17 = 17;
   public static int styleable34Index18 = 18;
   public static int styleable34Index19 = 19;
   public static int styleable34Index20 = 20;
   public static int styleable34Index21 = 21;
   public static int styleable34Index22 = 22;
   public static int styleable34Index23 = 23;
   /**
    * Group numbering jumps from 35 to 48 because styleable36 through styleable47 have no index
    * fields. styleable35 has two entries, both named.
    */
   public static int styleable35Index0;
   public static int styleable35Index1 = 1;
   /**
    * styleable48 has two entries, both named. Index0 and Index1 read 2130968699 and 2130968700.
    */
   public static int styleable48Index0;
   public static int styleable48Index1 = 1;
   /**
    * styleable50 has a single entry, so 0 is its only valid index. styleable50[0] reads
    * 2130968699, the same value as styleable48[0], yet the two arrays are separate objects.
    */
   public static int styleable50Index0;
   /**
    * styleable51 and styleable54 are fully indexed: two and three entries respectively.
    */
   public static int styleable51Index0;
   public static int styleable51Index1 = 1;
   public static int styleable54Index0;
   public static int styleable54Index1 = 1;
   public static int styleable54Index2 = 2;
   /**
    * styleable69 (two entries) and styleable71 (five entries) are fully covered by the fields that
    * follow. styleable71Index4 reads 2130968665.
    */
   public static int styleable69Index0;
   public static int styleable69Index1 = 1;
   public static int styleable71Index0;
   public static int styleable71Index1 = 1;
   public static int styleable71Index2 = 2;
   public static int styleable71Index3 = 3;
   public static int styleable71Index4 = 4;
   /**
    * The seven fields for styleable73 cover positions 0 to 6 of its seven entries. Index1 reads
    * 16843916.
    */
   public static int styleable73Index0;
   public static int styleable73Index1 = 1;
   public static int styleable73Index2 = 2;
   public static int styleable73Index3 = 3;
   public static int styleable73Index4 = 4;
   public static int styleable73Index5 = 5;
   public static int styleable73Index6 = 6;
   /**
    * styleable74 holds 22 entries, so positions 0 to 21 are valid. Fields exist for 0 through 16
    * and for 19 through 21.
    */
   public static int styleable74Index0;
   public static int styleable74Index1 = 1;
   public static int styleable74Index2 = 2;
   public static int styleable74Index3 = 3;
   public static int styleable74Index4 = 4;
   public static int styleable74Index5 = 5;
   public static int styleable74Index6 = 6;
   public static int styleable74Index7 = 7;
   public static int styleable74Index8 = 8;
   public static int styleable74Index9 = 9;
   public static int styleable74Index10 = 10;
   public static int styleable74Index11 = 11;
   public static int styleable74Index12 = 12;
   public static int styleable74Index13 = 13;
   public static int styleable74Index14 = 14;
   public static int styleable74Index15 = 15;
   public static int styleable74Index16 = 16;
   /**
    * Index19 follows Index16, leaving slots 17 and 18 (2130969716 and 2130969749) without names.
    * Index21 reads 2130970015, the last entry.
    */
   public static int styleable74Index19 = 19;
   public static int styleable74Index20 = 20;
   public static int styleable74Index21 = 21;
   /**
    * styleable75 has four entries, and positions 0 to 3 are all named.
    */
   public static int styleable75Index0;
   public static int styleable75Index1 = 1;
   public static int styleable75Index2 = 2;
   public static int styleable75Index3 = 3;
   /**
    * styleable76 holds eleven entries. Its group has no Index0 and no Index6, so slot 0 (16843277)
    * and slot 6 (2130969586) have no field. Index10 reads 2130970091, the last entry.
    */
   public static int styleable76Index1 = 1;
   public static int styleable76Index2 = 2;
   public static int styleable76Index3 = 3;
   public static int styleable76Index4 = 4;
   public static int styleable76Index5 = 5;
   public static int styleable76Index7 = 7;
   public static int styleable76Index8 = 8;
   public static int styleable76Index9 = 9;
   public static int styleable76Index10 = 10;
   /**
    * The ten fields for styleable77 cover its ten entries, positions 0 to 9, with no gaps.
    */
   public static int styleable77Index0;
   public static int styleable77Index1 = 1;
   public static int styleable77Index2 = 2;
   public static int styleable77Index3 = 3;
   public static int styleable77Index4 = 4;
   public static int styleable77Index5 = 5;
   public static int styleable77Index6 = 6;
   public static int styleable77Index7 = 7;
   public static int styleable77Index8 = 8;
   public static int styleable77Index9 = 9;
   /**
    * styleable78 holds 13 entries. Positions 0 to 7, 11 and 12 are named, while 8, 9 and 10 are
    * not.
    */
   public static int styleable78Index0;
   public static int styleable78Index1 = 1;
   public static int styleable78Index2 = 2;
   public static int styleable78Index3 = 3;
   public static int styleable78Index4 = 4;
   public static int styleable78Index5 = 5;
   public static int styleable78Index6 = 6;
   public static int styleable78Index7 = 7;
   /**
    * Index11 follows Index7. Index11 reads 2130969844 and Index12 reads 2130969845, the final two
    * slots.
    */
   public static int styleable78Index11 = 11;
   public static int styleable78Index12 = 12;
   /**
    * styleable79 holds eleven entries. Every position except 5 is named, so slot 5 (2130968754)
    * has no field, and Index10 reads 2130970058.
    */
   public static int styleable79Index0;
   public static int styleable79Index1 = 1;
   public static int styleable79Index2 = 2;
   public static int styleable79Index3 = 3;
   public static int styleable79Index4 = 4;
   public static int styleable79Index6 = 6;
   public static int styleable79Index7 = 7;
   public static int styleable79Index8 = 8;
   public static int styleable79Index9 = 9;
   public static int styleable79Index10 = 10;
   /**
    * styleable81 has five entries, but only positions 0 to 3 are named here. The last slot,
    * 2130969303, has no field.
    */
   public static int styleable81Index0;
   public static int styleable81Index1 = 1;
   public static int styleable81Index2 = 2;
   public static int styleable81Index3 = 3;
   /**
    * styleable82 and styleable83 each have two entries, and both positions are named. styleable83
    * is exactly {2130969749, 2130969757}, a pair that also appears at other positions in larger
    * arrays such as styleable29 and styleable132.
    */
   public static int styleable82Index0;
   public static int styleable82Index1 = 1;
   public static int styleable83Index0;
   public static int styleable83Index1 = 1;
   /**
    * styleable84 has seven entries, all named from 0 to 6.
    */
   public static int styleable84Index0;
   public static int styleable84Index1 = 1;
   public static int styleable84Index2 = 2;
   public static int styleable84Index3 = 3;
   public static int styleable84Index4 = 4;
   public static int styleable84Index5 = 5;
   public static int styleable84Index6 = 6;
   /**
    * styleable85 and styleable86 both have three entries with the same last two values, so their
    * index fields match slot for slot. Only slot 0 differs between the arrays: 16843958 in one and
    * 16842804 in the other.
    */
   public static int styleable85Index0;
   public static int styleable85Index1 = 1;
   public static int styleable85Index2 = 2;
   public static int styleable86Index0;
   public static int styleable86Index1 = 1;
   public static int styleable86Index2 = 2;
   /**
    * styleable88 has five entries, all named, and Index4 reads 2130970001.
    */
   public static int styleable88Index0;
   public static int styleable88Index1 = 1;
   public static int styleable88Index2 = 2;
   public static int styleable88Index3 = 3;
   public static int styleable88Index4 = 4;
   /**
    * styleable98 has five entries, all named. Index3 reads 2130969430.
    */
   public static int styleable98Index0;
   public static int styleable98Index1 = 1;
   public static int styleable98Index2 = 2;
   public static int styleable98Index3 = 3;
   public static int styleable98Index4 = 4;
   /**
    * styleable99 has 16 entries, named without gaps from 0 to 15. Index15 reads 2130969508.
    */
   public static int styleable99Index0;
   public static int styleable99Index1 = 1;
   public static int styleable99Index2 = 2;
   public static int styleable99Index3 = 3;
   public static int styleable99Index4 = 4;
   public static int styleable99Index5 = 5;
   public static int styleable99Index6 = 6;
   public static int styleable99Index7 = 7;
   public static int styleable99Index8 = 8;
   public static int styleable99Index9 = 9;
   public static int styleable99Index10 = 10;
   public static int styleable99Index11 = 11;
   public static int styleable99Index12 = 12;
   public static int styleable99Index13 = 13;
   public static int styleable99Index14 = 14;
   public static int styleable99Index15 = 15;
   /**
    * styleable107 and styleable112 each hold one entry, so their Index0 field at its default 0 is
    * the only valid position.
    */
   public static int styleable107Index0;
   public static int styleable112Index0;
   /**
    * styleable115 has ten entries, named from 0 to 9. Its values skip 2130968999, but positions
    * count entries rather than values, so Index5 reads 2130969000.
    */
   public static int styleable115Index0;
   public static int styleable115Index1 = 1;
   public static int styleable115Index2 = 2;
   public static int styleable115Index3 = 3;
   public static int styleable115Index4 = 4;
   public static int styleable115Index5 = 5;
   public static int styleable115Index6 = 6;
   public static int styleable115Index7 = 7;
   public static int styleable115Index8 = 8;
   public static int styleable115Index9 = 9;
   /**
    * styleable116 has eleven entries. Positions 7 and 8 (2130969749 and 2130969757) have no
    * fields, and Index9 and Index10 read the last two slots.
    */
   public static int styleable116Index0;
   public static int styleable116Index1 = 1;
   public static int styleable116Index2 = 2;
   public static int styleable116Index3 = 3;
   public static int styleable116Index4 = 4;
   public static int styleable116Index5 = 5;
   public static int styleable116Index6 = 6;
   public static int styleable116Index9 = 9;
   public static int styleable116Index10 = 10;
   /**
    * styleable117 has eight entries. This group names only positions 2 to 6, so slots 0, 1 and 7
    * have no field. Index2 reads 16843840.
    */
   public static int styleable117Index2 = 2;
   public static int styleable117Index3 = 3;
   public static int styleable117Index4 = 4;
   public static int styleable117Index5 = 5;
   public static int styleable117Index6 = 6;
   /**
    * styleable118 holds 25 entries. Every position except 1 is named, so slot 1 (16842788) has no
    * field, and Index24 reads 2130970039.
    */
   public static int styleable118Index0;
   public static int styleable118Index2 = 2;
   public static int styleable118Index3 = 3;
   public static int styleable118Index4 = 4;
   public static int styleable118Index5 = 5;
   public static int styleable118Index6 = 6;
   public static int styleable118Index7 = 7;
   public static int styleable118Index8 = 8;
   public static int styleable118Index9 = 9;
   public static int styleable118Index10 = 10;
   public static int styleable118Index11 = 11;
   public static int styleable118Index12 = 12;
   public static int styleable118Index13 = 13;
   public static int styleable118Index14 = 14;
   public static int styleable118Index15 = 15;
   public static int styleable118Index16 = 16;
   public static int styleable118Index17 = 17;
   public static int styleable118Index18 = 18;
   public static int styleable118Index19 = 19;
   public static int styleable118Index20 = 20;
   public static int styleable118Index21 = 21;
   public static int styleable118Index22 = 22;
   public static int styleable118Index23 = 23;
   public static int styleable118Index24 = 24;
   /**
    * styleable120 has ten entries, named without gaps from 0 to 9.
    */
   public static int styleable120Index0;
   public static int styleable120Index1 = 1;
   public static int styleable120Index2 = 2;
   public static int styleable120Index3 = 3;
   public static int styleable120Index4 = 4;
   public static int styleable120Index5 = 5;
   public static int styleable120Index6 = 6;
   public static int styleable120Index7 = 7;
   public static int styleable120Index8 = 8;
   public static int styleable120Index9 = 9;
   /**
    * styleable129 has 27 entries, all named from 0 to 26. Its values skip 2130969892 and
    * 2130969895, but the positions stay contiguous: Index22 reads 2130969893 and Index26 reads
    * 2130969898.
    */
   public static int styleable129Index0;
   public static int styleable129Index1 = 1;
   public static int styleable129Index2 = 2;
   public static int styleable129Index3 = 3;
   public static int styleable129Index4 = 4;
   public static int styleable129Index5 = 5;
   public static int styleable129Index6 = 6;
   public static int styleable129Index7 = 7;
   public static int styleable129Index8 = 8;
   public static int styleable129Index9 = 9;
   public static int styleable129Index10 = 10;
   public static int styleable129Index11 = 11;
   public static int styleable129Index12 = 12;
   public static int styleable129Index13 = 13;
   public static int styleable129Index14 = 14;
   public static int styleable129Index15 = 15;
   public static int styleable129Index16 = 16;
   public static int styleable129Index17 = 17;
   public static int styleable129Index18 = 18;
   public static int styleable129Index19 = 19;
   public static int styleable129Index20 = 20;
   public static int styleable129Index21 = 21;
   public static int styleable129Index22 = 22;
   public static int styleable129Index23 = 23;
   public static int styleable129Index24 = 24;
   public static int styleable129Index25 = 25;
   public static int styleable129Index26 = 26;
   /**
    * styleable130 holds 16 entries. Positions 0 to 10, 12 and 14 are named, while 11, 13 and 15
    * are not.
    */
   public static int styleable130Index0;
   public static int styleable130Index1 = 1;
   public static int styleable130Index2 = 2;
   public static int styleable130Index3 = 3;
   public static int styleable130Index4 = 4;
   public static int styleable130Index5 = 5;
   public static int styleable130Index6 = 6;
   public static int styleable130Index7 = 7;
   public static int styleable130Index8 = 8;
   public static int styleable130Index9 = 9;
   public static int styleable130Index10 = 10;
   public static int styleable130Index12 = 12;
   public static int styleable130Index14 = 14;
   /**
    * styleable131 has one entry, so Index0 is its only valid index.
    */
   public static int styleable131Index0;
   /**
    * styleable132 is the largest indexed array, with 74 entries and valid positions 0 to 73. Every
    * position except 62 and 63 has a field here.
    */
   public static int styleable132Index0;
   public static int styleable132Index1 = 1;
   public static int styleable132Index2 = 2;
   public static int styleable132Index3 = 3;
   public static int styleable132Index4 = 4;
   public static int styleable132Index5 = 5;
   public static int styleable132Index6 = 6;
   public static int styleable132Index7 = 7;
   public static int styleable132Index8 = 8;
   public static int styleable132Index9 = 9;
   public static int styleable132Index10 = 10;
   public static int styleable132Index11 = 11;
   public static int styleable132Index12 = 12;
   public static int styleable132Index13 = 13;
   public static int styleable132Index14 = 14;
   public static int styleable132Index15 = 15;
   public static int styleable132Index16 = 16;
   public static int styleable132Index17 = 17;
   public static int styleable132Index18 = 18;
   public static int styleable132Index19 = 19;
   public static int styleable132Index20 = 20;
   public static int styleable132Index21 = 21;
   public static int styleable132Index22 = 22;
   public static int styleable132Index23 = 23;
   public static int styleable132Index24 = 24;
   public static int styleable132Index25 = 25;
   public static int styleable132Index26 = 26;
   public static int styleable132Index27 = 27;
   public static int styleable132Index28 = 28;
   public static int styleable132Index29 = 29;
   public static int styleable132Index30 = 30;
   public static int styleable132Index31 = 31;
   public static int styleable132Index32 = 32;
   public static int styleable132Index33 = 33;
   public static int styleable132Index34 = 34;
   public static int styleable132Index35 = 35;
   public static int styleable132Index36 = 36;
   public static int styleable132Index37 = 37;
   public static int styleable132Index38 = 38;
   public static int styleable132Index39 = 39;
   public static int styleable132Index40 = 40;
   public static int styleable132Index41 = 41;
   public static int styleable132Index42 = 42;
   public static int styleable132Index43 = 43;
   public static int styleable132Index44 = 44;
   public static int styleable132Index45 = 45;
   public static int styleable132Index46 = 46;
   public static int styleable132Index47 = 47;
   public static int styleable132Index48 = 48;
   public static int styleable132Index49 = 49;
   public static int styleable132Index50 = 50;
   public static int styleable132Index51 = 51;
   public static int styleable132Index52 = 52;
   public static int styleable132Index53 = 53;
   public static int styleable132Index54 = 54;
   public static int styleable132Index55 = 55;
   public static int styleable132Index56 = 56;
   public static int styleable132Index57 = 57;
   public static int styleable132Index58 = 58;
   public static int styleable132Index59 = 59;
   public static int styleable132Index60 = 60;
   public static int styleable132Index61 = 61;
   /**
    * Index64 follows Index61. Slots 62 and 63 hold 2130969749 and 2130969757 and have no fields.
    */
   public static int styleable132Index64 = 64;
   public static int styleable132Index65 = 65;
   public static int styleable132Index66 = 66;
   public static int styleable132Index67 = 67;
   public static int styleable132Index68 = 68;
   public static int styleable132Index69 = 69;
   public static int styleable132Index70 = 70;
   public static int styleable132Index71 = 71;
   public static int styleable132Index72 = 72;
   /**
    * Index73 reads 2130969862, the last of the 74 entries.
    */
   public static int styleable132Index73 = 73;
   /**
    * styleable133 has three entries, all named.
    */
   public static int styleable133Index0;
   public static int styleable133Index1 = 1;
   public static int styleable133Index2 = 2;
   /**
    * styleable135 has eight entries, named from 0 to 7, and is the highest-numbered array with
    * index fields. Index7 reads 2130968665.
    */
   public static int styleable135Index0;
   public static int styleable135Index1 = 1;
   public static int styleable135Index2 = 2;
   public static int styleable135Index3 = 3;
   public static int styleable135Index4 = 4;
   public static int styleable135Index5 = 5;
   public static int styleable135Index6 = 6;
   public static int styleable135Index7 = 7;
   /**
    * The arrays start here and run from styleable1 to styleable142 with no gap in numbering. Each
    * initializer creates a separate array object, so changing one element affects only that array.
    * styleable1 holds 29 entries and has no index fields.
    */
   public static int[] styleable1 = new int[]{2130968656, 2130968663, 2130968664, 2130968975, 2130968976, 2130968977, 2130968978, 2130968979, 2130968980, 2130969023, 2130969047, 2130969048, 2130969081, 2130969209, 2130969217, 2130969225, 2130969226, 2130969230, 2130969249, 2130969272, 2130969404, 2130969581, 2130969647, 2130969656, 2130969657, 2130969855, 2130969859, 2130970000, 2130970014};
   /**
    * styleable2 and styleable3 each hold one entry and have no index fields, so only position 0 is
    * valid.
    */
   public static int[] styleable2 = new int[]{16842931};
   public static int[] styleable3 = new int[]{16843071};
   /**
    * styleable4 has length 0, so reading any position throws ArrayIndexOutOfBoundsException. No
    * index field refers to it.
    */
   public static int[] styleable4 = new int[0];
   public static int[] styleable5 = new int[]{2130968656, 2130968663, 2130968886, 2130969209, 2130969859, 2130970014};
   public static int[] styleable6 = new int[]{2130969110, 2130969255};
   public static int[] styleable7 = new int[]{16842994, 2130968747, 2130968750, 2130969389, 2130969390, 2130969576, 2130969776, 2130969794};
   /**
    * styleable8 holds the same six values in the same order as styleable123, but the two are
    * distinct arrays: writing to one leaves the other unchanged.
    */
   public static int[] styleable8 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
   public static int[] styleable9 = new int[]{16842960, 16843161};
   public static int[] styleable10 = new int[]{16843161, 16843849, 16843850, 16843851};
   /**
    * styleable11 pairs with the styleable11Index fields above. Its nine entries match the nine
    * fields, Index0 through Index8.
    */
   public static int[] styleable11 = new int[]{16842964, 16843919, 16844096, 2130969081, 2130969111, 2130969378, 2130969379, 2130969380, 2130969842};
   public static int[] styleable12 = new int[]{2130969833, 2130969834, 2130969838, 2130969839};
   /**
    * Each of the three entries of styleable13 has a field, styleable13Index0 to Index2.
    */
   public static int[] styleable13 = new int[]{2130969374, 2130969375, 2130969376};
   /**
    * styleable14 is a second empty array. Like styleable4, any index into it is out of range.
    */
   public static int[] styleable14 = new int[0];
   public static int[] styleable15 = new int[]{16843033, 2130969821, 2130969997, 2130969998};
   public static int[] styleable16 = new int[]{16843074, 2130969990, 2130969991, 2130969992};
   public static int[] styleable17 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
   public static int[] styleable18 = new int[]{16842804, 2130968648, 2130968649, 2130968650, 2130968651, 2130968652, 2130969060, 2130969061, 2130969062, 2130969063, 2130969065, 2130969066, 2130969067, 2130969068, 2130969085, 2130969148, 2130969184, 2130969193, 2130969302, 2130969382, 2130969904, 2130969962};
   /**
    * styleable19 is one of the longest arrays, yet it has no index fields, so code reading it
    * supplies positions some other way.
    */
   public static int[] styleable19 = new int[]{16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968617, 2130968622, 2130968623, 2130968624, 2130968625, 2130968646, 2130968715, 2130968739, 2130968740, 2130968741, 2130968742, 2130968743, 2130968752, 2130968753, 2130968830, 2130968841, 2130968899, 2130968900, 2130968901, 2130968903, 2130968904, 2130968905, 2130968906, 2130968933, 2130968935, 2130968957, 2130968990, 2130969044, 2130969045, 2130969046, 2130969050, 2130969055, 2130969073, 2130969074, 2130969077, 2130969078, 2130969079, 2130969225, 2130969243, 2130969385, 2130969386, 2130969387, 2130969388, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969399, 2130969609, 2130969610, 2130969611, 2130969646, 2130969648, 2130969694, 2130969696, 2130969697, 2130969698, 2130969738, 2130969742, 2130969743, 2130969744, 2130969809, 2130969810, 2130969868, 2130969927, 2130969929, 2130969930, 2130969931, 2130969933, 2130969934, 2130969935, 2130969936, 2130969948, 2130969949, 2130970017, 2130970018, 2130970021, 2130970022, 2130970064, 2130970079, 2130970080, 2130970081, 2130970082, 2130970083, 2130970084, 2130970085, 2130970086, 2130970087, 2130970088};
   /**
    * styleable20 pairs with the Index0 to Index26 fields, one per entry.
    */
   public static int[] styleable20 = new int[]{2130968644, 2130968657, 2130968667, 2130968668, 2130968669, 2130968670, 2130968671, 2130968673, 2130968674, 2130968675, 2130968676, 2130968677, 2130968678, 2130968679, 2130968680, 2130968681, 2130968682, 2130968683, 2130969227, 2130969228, 2130969301, 2130969484, 2130969488, 2130969588, 2130969590, 2130970062, 2130970063};
   public static int[] styleable21 = new int[]{16843065, 2130969214, 2130969250, 2130969519, 2130969769, 2130969771, 2130970032, 2130970035, 2130970040};
   public static int[] styleable22 = new int[]{2130968621, 2130968665, 2130969081, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969218, 2130969509, 2130969580, 2130969601, 2130969603, 2130969604, 2130969711};
   public static int[] styleable23 = new int[]{16843072, 2130968965, 2130969266, 2130969749, 2130969757};
   /**
    * styleable24 pairs with the group that skips Index22.
    */
   public static int[] styleable24 = new int[]{16843039, 16843040, 16843840, 2130968665, 2130968701, 2130968702, 2130968703, 2130968704, 2130968705, 2130968707, 2130968708, 2130968709, 2130968710, 2130969200, 2130969431, 2130969432, 2130969433, 2130969601, 2130969603, 2130969604, 2130969608, 2130969749, 2130969757, 2130969768};
   public static int[] styleable25 = new int[]{2130968626};
   public static int[] styleable26 = new int[]{2130969692, 2130969767};
   public static int[] styleable27 = new int[]{16843071, 16843072, 2130968759, 2130968760, 2130968761, 2130968763, 2130968764, 2130968765, 2130968981, 2130968982, 2130968984, 2130968985, 2130968987};
   public static int[] styleable28 = new int[]{16843016, 2130968827, 2130968828, 2130968829};
   /**
    * styleable29 pairs with the group that skips Index2 and Index38.
    */
   public static int[] styleable29 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968833, 2130968834, 2130968838, 2130968839, 2130968842, 2130968843, 2130968844, 2130968846, 2130968847, 2130968848, 2130968849, 2130968850, 2130968851, 2130968852, 2130968857, 2130968858, 2130968859, 2130968861, 2130968879, 2130968880, 2130968881, 2130968882, 2130968883, 2130968884, 2130968885, 2130969097, 2130969215, 2130969231, 2130969235, 2130969716, 2130969749, 2130969757, 2130969773, 2130969952, 2130969967};
   public static int[] styleable30 = new int[]{2130968832, 2130968853, 2130968854, 2130968855, 2130969745, 2130969795, 2130969796};
   public static int[] styleable31 = new int[]{2130969251, 2130969253, 2130969254};
   public static int[] styleable32 = new int[]{2130968875, 2130968878};
   public static int[] styleable33 = new int[]{2130968876, 2130969462, 2130969746};
   public static int[] styleable34 = new int[]{2130968890, 2130968891, 2130968892, 2130968988, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969130, 2130969195, 2130969487, 2130969725, 2130969727, 2130969843, 2130970000, 2130970002, 2130970003, 2130970010, 2130970013, 2130970016};
   public static int[] styleable35 = new int[]{2130969312, 2130969313};
   public static int[] styleable36 = new int[]{16843173, 16843551, 16844359, 2130968627, 2130969297};
   public static int[] styleable37 = new int[]{16843015, 2130968744, 2130968754, 2130968755};
   /**
    * styleable38, styleable39 and styleable41 are long arrays that share many values but have no
    * index fields. A value's position can differ between them, so a position taken from one is not
    * valid for another.
    */
   public static int[] styleable38 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968631, 2130968634, 2130968696, 2130968697, 2130968698, 2130968826, 2130968970, 2130968971, 2130969059, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969203, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969372, 2130969377, 2130969570, 2130969571, 2130969617, 2130969625, 2130969639, 2130969687, 2130969688, 2130969689, 2130970043, 2130970045, 2130970047, 2130970069};
   public static int[] styleable39 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968696, 2130968697, 2130968698, 2130968826, 2130968867, 2130968868, 2130968869, 2130968870, 2130968871, 2130968967, 2130968970, 2130968971, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969203, 2130969306, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969372, 2130969373, 2130969377};
   public static int[] styleable40 = new int[]{2130968973, 2130969630};
   public static int[] styleable41 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968631, 2130968634, 2130968696, 2130968697, 2130968698, 2130968826, 2130968966, 2130968970, 2130968971, 2130969042, 2130969059, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969203, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969356, 2130969357, 2130969358, 2130969359, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969372, 2130969377, 2130969570, 2130969571, 2130969617, 2130969625, 2130969639, 2130969689, 2130970045, 2130970047};
   public static int[] styleable42 = new int[]{2130969296, 2130969841};
   public static int[] styleable43 = new int[]{16842931, 2130969309, 2130969310, 2130969311, 2130969360, 2130969370, 2130969371};
   public static int[] styleable44 = new int[]{2130968643, 2130969017, 2130969018, 2130969019, 2130969020, 2130969021, 2130969022, 2130969024, 2130969025, 2130969026, 2130969515};
   public static int[] styleable45 = new int[]{2130968641, 2130968642, 2130968693, 2130968898, 2130969064, 2130969199, 2130969808, 2130969973};
   public static int[] styleable46 = new int[]{2130969081};
   public static int[] styleable47 = new int[]{2130968889, 2130969081, 2130969121, 2130969122, 2130969215, 2130969773, 2130969786};
   public static int[] styleable48 = new int[]{2130968699, 2130968700};
   public static int[] styleable49 = new int[]{16842766, 2130968665, 2130968666, 2130968714, 2130969081, 2130969097, 2130969138, 2130969139, 2130969215, 2130969229, 2130969486, 2130969653, 2130969716, 2130969749, 2130969757, 2130969773, 2130970056};
   /**
    * The single entry of styleable50 equals the first entry of styleable48.
    */
   public static int[] styleable50 = new int[]{2130968699};
   public static int[] styleable51 = new int[]{2130969283, 2130969383};
   public static int[] styleable52 = new int[]{2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191};
   public static int[] styleable53 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969183, 2130969192, 2130969193, 2130969194, 2130970052};
   public static int[] styleable54 = new int[]{16843017, 16843264, 2130969197};
   public static int[] styleable55 = new int[]{16842755, 16842960, 16842961};
   public static int[] styleable56 = new int[]{16842755, 16842961};
   public static int[] styleable57 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
   public static int[] styleable58 = new int[]{16843173, 16844052};
   public static int[] styleable59 = new int[]{2130968629, 2130968711, 2130968733, 2130968989, 2130969012, 2130969244, 2130969245, 2130969246, 2130969247, 2130969599, 2130969718, 2130969719, 2130969721, 2130970071};
   public static int[] styleable60 = new int[]{2130969431, 2130969432, 2130969433, 2130969601, 2130969603, 2130969604, 2130969606, 2130969608};
   public static int[] styleable61 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969016, 2130969198, 2130969570, 2130969572, 2130970043, 2130970045, 2130970047};
   public static int[] styleable62 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969016, 2130969198, 2130969570, 2130969572, 2130970045, 2130970047, 2130970074, 2130970075, 2130970076, 2130970077, 2130970078};
   public static int[] styleable63 = new int[]{2130969016, 2130969059, 2130969198, 2130969294, 2130969572, 2130969617, 2130969619, 2130969620, 2130969621, 2130969622, 2130969797, 2130970045};
   public static int[] styleable64 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969016, 2130969198, 2130969570, 2130969572, 2130970045, 2130970047, 2130970073, 2130970074, 2130970075, 2130970076, 2130970077};
   public static int[] styleable65 = new int[]{2130969198, 2130969572, 2130969573, 2130969574, 2130969591, 2130969593, 2130969594, 2130970049, 2130970050, 2130970051, 2130970066, 2130970067, 2130970068};
   public static int[] styleable66 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968696, 2130968697, 2130968698, 2130968826, 2130968970, 2130968971, 2130969203, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969372, 2130969377, 2130969485, 2130969490, 2130969518, 2130969522};
   public static int[] styleable67 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130969048, 2130969053, 2130969491, 2130969772};
   public static int[] styleable68 = new int[]{16842931, 16842996, 16842997, 16843137};
   public static int[] styleable69 = new int[]{2130969248, 2130969252};
   public static int[] styleable70 = new int[]{16843436, 16843437};
   public static int[] styleable71 = new int[]{2130968658, 2130968659, 2130968660, 2130968661, 2130968665};
   public static int[] styleable72 = new int[]{2130969434, 2130969435, 2130969436, 2130969437, 2130969438, 2130969439};
   public static int[] styleable73 = new int[]{16843296, 16843916, 2130969072, 2130969790, 2130969791, 2130969792, 2130969793};
   public static int[] styleable74 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968665, 2130968666, 2130968999, 2130969081, 2130969230, 2130969232, 2130969233, 2130969234, 2130969236, 2130969237, 2130969716, 2130969749, 2130969757, 2130969844, 2130969845, 2130970015};
   public static int[] styleable75 = new int[]{16842766, 2130968831, 2130969745, 2130969796};
   public static int[] styleable76 = new int[]{16843277, 2130968665, 2130969029, 2130969030, 2130969031, 2130969032, 2130969586, 2130969695, 2130970089, 2130970090, 2130970091};
   public static int[] styleable77 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969264, 2130969276, 2130969277, 2130969284, 2130969285, 2130969290};
   public static int[] styleable78 = new int[]{16843237, 2130968762, 2130968833, 2130968835, 2130968836, 2130968837, 2130968838, 2130969716, 2130969749, 2130969757, 2130969835, 2130969844, 2130969845};
   public static int[] styleable79 = new int[]{16843015, 2130968744, 2130968746, 2130968748, 2130968749, 2130968754, 2130968825, 2130968840, 2130969099, 2130969106, 2130970058};
   public static int[] styleable80 = new int[]{2130969836, 2130969837};
   public static int[] styleable81 = new int[]{2130969049, 2130969051, 2130969052, 2130969054, 2130969303};
   public static int[] styleable82 = new int[]{2130968754, 2130970058};
   /**
    * styleable83 consists of just the pair of values that also ends styleable23 and sits inside
    * several larger arrays.
    */
   public static int[] styleable83 = new int[]{2130969749, 2130969757};
   public static int[] styleable84 = new int[]{2130969977, 2130969978, 2130969979, 2130969980, 2130970036, 2130970037, 2130970038};
   public static int[] styleable85 = new int[]{16843958, 16844159, 2130969382};
   public static int[] styleable86 = new int[]{16842804, 16844159, 2130969382};
   public static int[] styleable87 = new int[]{2130968665, 2130968877, 2130969295};
   public static int[] styleable88 = new int[]{2130969405, 2130969407, 2130969580, 2130969856, 2130970001};
   public static int[] styleable89 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
   public static int[] styleable90 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968628, 2130968974, 2130969236, 2130969237, 2130969589, 2130969770, 2130970024};
   public static int[] styleable91 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969652, 2130969849};
   public static int[] styleable92 = new int[]{2130969524, 2130969525, 2130969526, 2130969527, 2130969528, 2130969529};
   public static int[] styleable93 = new int[]{2130968631, 2130968634, 2130969059, 2130969569, 2130969571, 2130969617, 2130969687, 2130969688, 2130969689, 2130970045};
   public static int[] styleable94 = new int[]{2130969592, 2130969595};
   public static int[] styleable95 = new int[]{2130968638, 2130969013, 2130969306, 2130969530, 2130969570, 2130969774};
   public static int[] styleable96 = new int[]{2130969033, 2130969307};
   public static int[] styleable97 = new int[]{2130969901, 2130969902, 2130969903};
   public static int[] styleable98 = new int[]{16843093, 16843097, 16843173, 2130969430, 2130969749};
   public static int[] styleable99 = new int[]{2130968615, 2130968665, 2130969081, 2130969262, 2130969263, 2130969268, 2130969269, 2130969273, 2130969274, 2130969275, 2130969287, 2130969288, 2130969289, 2130969290, 2130969300, 2130969508};
   public static int[] styleable100 = new int[]{2130969206, 2130969271, 2130969510, 2130969601, 2130969606, 2130969608, 2130969749, 2130969757};
   public static int[] styleable101 = new int[]{16842931, 16842964, 16842973, 16843039, 2130968717, 2130969051, 2130969052, 2130969070, 2130969081, 2130969206, 2130969263, 2130969265, 2130969267, 2130969268, 2130969269, 2130969270, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969286, 2130969288, 2130969290, 2130969292, 2130969508, 2130969749, 2130969757, 2130969850, 2130969851, 2130969852, 2130969853, 2130970026};
   public static int[] styleable102 = new int[]{2130968874, 2130969899};
   public static int[] styleable103 = new int[]{2130968645, 2130969056, 2130969057, 2130969058, 2130969381, 2130969481, 2130969489, 2130969575, 2130969584, 2130969597, 2130969717, 2130969816, 2130969817, 2130969818, 2130969819, 2130969820, 2130970027, 2130970028, 2130970029};
   public static int[] styleable104 = new int[]{16843126, 16843465, 2130969598};
   public static int[] styleable105 = new int[]{2130969832};
   public static int[] styleable106 = new int[]{16842972, 16843551, 2130969348, 2130969570, 2130970069};
   public static int[] styleable107 = new int[]{2130969462};
   public static int[] styleable108 = new int[]{2130969520, 2130970061};
   public static int[] styleable109 = new int[]{2130969600, 2130969607};
   public static int[] styleable110 = new int[]{16842948, 16842987, 16842993, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969308, 2130969715, 2130969807, 2130969822};
   public static int[] styleable111 = new int[]{2130969257};
   public static int[] styleable112 = new int[]{2130968706};
   public static int[] styleable113 = new int[]{16842804, 16843087, 16843088, 2130968665, 2130969034, 2130969037, 2130969081, 2130969196, 2130969216, 2130969580, 2130969844, 2130969845, 2130969999};
   public static int[] styleable114 = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968632, 2130968633, 2130968647, 2130968655, 2130968665, 2130968879, 2130968964, 2130969036, 2130969201, 2130969206, 2130969216, 2130969238, 2130969305, 2130969690, 2130969691, 2130969735, 2130969736, 2130969737, 2130969854, 2130969863, 2130970057, 2130970070};
   /**
    * styleable115 pairs with Index0 to Index9, ten fields for ten entries.
    */
   public static int[] styleable115 = new int[]{2130968994, 2130968995, 2130968996, 2130968997, 2130968998, 2130969000, 2130969001, 2130969002, 2130969003, 2130969004};
   public static int[] styleable116 = new int[]{2130968981, 2130968982, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130969749, 2130969757, 2130969844, 2130969845};
   public static int[] styleable117 = new int[]{16843039, 16843040, 16843840, 2130968665, 2130968701, 2130968993, 2130969749, 2130969757};
   public static int[] styleable118 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969204, 2130969205, 2130969298, 2130969299, 2130969521, 2130969975, 2130969976, 2130969981, 2130969982, 2130969983, 2130969987, 2130969988, 2130969989, 2130969993, 2130969994, 2130969995, 2130970032, 2130970033, 2130970034, 2130970039};
   public static int[] styleable119 = new int[]{2130969804, 2130969805, 2130969806};
   public static int[] styleable120 = new int[]{16843039, 2130968613, 2130968635, 2130968662, 2130968665, 2130968666, 2130969081, 2130969482, 2130969749, 2130969757};
   public static int[] styleable121 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969647};
   public static int[] styleable122 = new int[]{16842960, 2130968972};
   /**
    * styleable123 repeats the contents of styleable8 as an independent array.
    */
   public static int[] styleable123 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
   public static int[] styleable124 = new int[]{16843161};
   public static int[] styleable125 = new int[]{2130969038};
   public static int[] styleable126 = new int[]{16843044, 16843045, 16843074, 2130969775, 2130969815, 2130969866, 2130969867, 2130969869, 2130969984, 2130969985, 2130969986, 2130970031, 2130970041, 2130970042};
   public static int[] styleable127 = new int[]{2130970058};
   public static int[] styleable128 = new int[]{16842754, 16842994, 16843087};
   /**
    * The 27 entries of styleable129 match its 27 index fields.
    */
   public static int[] styleable129 = new int[]{2130969870, 2130969871, 2130969872, 2130969873, 2130969874, 2130969875, 2130969876, 2130969877, 2130969878, 2130969879, 2130969880, 2130969881, 2130969882, 2130969883, 2130969884, 2130969885, 2130969886, 2130969887, 2130969888, 2130969889, 2130969890, 2130969891, 2130969893, 2130969894, 2130969896, 2130969897, 2130969898};
   public static int[] styleable130 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969184, 2130969193, 2130969904, 2130969962};
   public static int[] styleable131 = new int[]{2130969957};
   /**
    * styleable132 holds 74 entries, matching the highest field, styleable132Index73.
    */
   public static int[] styleable132 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968722, 2130968723, 2130968724, 2130968725, 2130968726, 2130968727, 2130968728, 2130968729, 2130968730, 2130968731, 2130968732, 2130969005, 2130969006, 2130969007, 2130969008, 2130969009, 2130969010, 2130969014, 2130969015, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969107, 2130969108, 2130969112, 2130969210, 2130969211, 2130969212, 2130969213, 2130969221, 2130969222, 2130969223, 2130969224, 2130969612, 2130969613, 2130969614, 2130969615, 2130969616, 2130969627, 2130969628, 2130969629, 2130969649, 2130969650, 2130969651, 2130969749, 2130969757, 2130969825, 2130969826, 2130969827, 2130969828, 2130969829, 2130969830, 2130969831, 2130969860, 2130969861, 2130969862};
   public static int[] styleable133 = new int[]{16842804, 2130969095, 2130969096};
   public static int[] styleable134 = new int[]{16842927, 16843072, 2130968745, 2130968887, 2130968888, 2130968975, 2130968976, 2130968977, 2130968978, 2130968979, 2130968980, 2130969404, 2130969406, 2130969483, 2130969508, 2130969578, 2130969579, 2130969647, 2130969855, 2130969857, 2130969858, 2130970000, 2130970004, 2130970005, 2130970006, 2130970007, 2130970008, 2130970009, 2130970011, 2130970012};
   /**
    * styleable135 pairs with Index0 to Index7. Slot 7 holds 2130968665, a value that also appears
    * in many other arrays at other positions.
    */
   public static int[] styleable135 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968665};
   /**
    * styleable136 through styleable142 have no index fields. Each still provides its length and
    * entries to any code that reads it directly.
    */
   public static int[] styleable136 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130970043};
   public static int[] styleable137 = new int[]{16842960, 2130968653, 2130968968, 2130968969, 2130969075, 2130969307, 2130969567, 2130969617, 2130969823, 2130970044, 2130970046};
   public static int[] styleable138 = new int[]{2130968972, 2130969707, 2130969708, 2130969709, 2130969710};
   public static int[] styleable139 = new int[]{16842752, 16842970, 2130969602, 2130969605, 2130969972};
   public static int[] styleable140 = new int[]{16842964, 2130968665, 2130968666};
   public static int[] styleable141 = new int[]{16842948};
   /**
    * styleable142, the last array, holds three entries, so positions 0 to 2 are valid.
    */
   public static int[] styleable142 = new int[]{16842960, 16842994, 16842995};
}
