/*
 * Packs a tire code and a compartment code into one position byte as two hex digits, and unpacks
 * position, pressure and temperature from hex payload strings. The byte keeps the three-bit tire
 * code on top and the five-bit compartment code below; encoding pads each decimal, joins the bits
 * and converts them to hex, while decoding expands hex into a bit string and reads slices of it.
 * Bad lengths give "" or null; non-numeric or non-hex text makes Integer.parseInt throw.
 */
package com.melrodor.smartwheelownerpoland.utils;

import java.text.NumberFormat;

/**
 *子功能码63的问题
 */
public class FunctionNumber63Util {

   //decimalString+decimalString to hex
    public static String tireDecimalLocation2Hex(String tireLocation,String carpartmentLocation){
      //1.先将两个decimal的轮胎位置和隔室代码转为二进制的字符串
      String tireLocationBinary = decimalToThreeBinary(tireLocation);
      // Example: tire "2" and compartment "5" give "010" + "00101" = "01000101", returned as "45";
      // a tire above 7 or a compartment above 31 lengthens the bits, and the result is null unless
      // the length stays a multiple of eight.
      String carpartmentLocationBinary = decimalToFiveBinary(carpartmentLocation);

      //2.将两个拼接起来
      String totalBinaryString = tireLocationBinary+carpartmentLocationBinary;

      //3.将拼接起来的转换为hexString
      String hexString = binaryString2hexString(totalBinaryString);

      return hexString;
   }

   public static String getTireData(String  commString){
      String functionNumber63 = ProtocolUtils.parseCommChildFunctionNumber(commString);
      // Only a 14-character frame whose child function number reads "FF" gives ""; any other frame
      // goes to parseCommDataValue.
      if((commString.length()==14)&&"FF".equals(functionNumber63)){
         return "";
      }
         return ProtocolUtils.parseCommDataValue(commString);
      }


      /**
       * 得到子功能码位置数据中的轮胎代码（位置),
       * @param textRX hudata
       * @return String  十进制的轮胎代码
       */
   public static String getDecimalTireWhichLocation(String textRX){
      String tireWhichLocation;
      if(StringUtil.isEmpty(textRX)){
         return "";
      }
      if(textRX.length()<2){
         return "";
      }
      // Only the first byte is read, and its low five bits are returned: "A5" (10100101) gives
      // "5".
      String data = textRX.substring(0,2);
      tireWhichLocation = lowFiveBinaryToDecimal(hexString2binaryString(data));
      return tireWhichLocation;
   }

      public static String getTireDecimalCompartmentLocation(String textRX){
         String decimalCompartmentLocation;
         if(StringUtil.isEmpty(textRX)){
            return "";
         }
         if(textRX.length()<2){
            return "";
         }
         textRX.substring(0,2);
         // The whole string is expanded and its first three bits are taken, which are the top bits
         // of the first byte: "A5" gives "5"; an odd length gives "".
         decimalCompartmentLocation = heighThreeBinaryToDecimal(hexString2binaryString(textRX));
         return decimalCompartmentLocation;
      }

   /**
    * 获得轮胎压力数据
    * 一个占位表示四个bit。

77 19 63 10 7F 9F0105A404F7 末压返回
*/
   public static String getTirePressureData(String textRx){
      String tirePressureValue;
      if(StringUtil.isEmpty(textRx)){
         return "";
      }
      if(textRx.length()<12){
         return "";
      }
      // Four hex digits at offset 8 give a 16-bit raw value; "01F4" = 500, times 0.025 = 12.5.
      String textPressureValue = textRx.substring(8,12);

      // The default locale decides the separators, so 12.5 may print as "12,5", and large values
      // may carry grouping.
      NumberFormat defaultFormat = NumberFormat.getNumberInstance();
      defaultFormat.setMaximumFractionDigits(1);//设置保留位数

      tirePressureValue = defaultFormat.format(Integer.parseInt(textPressureValue,16)*0.025);


      return tirePressureValue;
   }

      /**
       * 获得轮胎温度数据,以字符串十进制的形式,减去50的偏移
       */
      public static String getTireTemperatureData(String hexData){
         String tireTemperatureData;
         if(StringUtil.isEmpty(hexData)){
            return "";
         }
         if(hexData.length()<14){
            return "";
         }
         // One byte at offset 12, so results run from -50 to 205; "5A" = 90 gives "40".
         String hexTemperatureData = hexData.substring(12,14);
         int tireTemperature = Integer.parseInt(hexTemperatureData,16);


         tireTemperatureData = String.valueOf(tireTemperature-50);

         return tireTemperatureData;
      }

   /**
    * 将十六进制字符串转化为二进制字符串，每个十六进制字符加上前缀0000后取低四位
    * @param hexString 16进制字符串
    * @return 2进制字符串
    */
   public static String hexString2binaryString(String hexString)
   {
      // An odd length gives null and an empty string gives ""; each digit yields exactly four
      // bits, so "A5" gives "10100101".
      if (hexString == null || hexString.length() % 2 != 0)
         return null;

      String bString = "";
      String tmp;

      for (int i=0; i<hexString.length(); i++)
      {
         tmp = "0000"
               + Integer.toBinaryString(Integer.parseInt(hexString
               .substring(i, i+1), 16));
         bString += tmp.substring(tmp.length() - 4);
      }

      return bString;
   }

   /**
    * These bit readers accept only non-empty strings whose length is a multiple of eight, else
    * return "", and count from the most significant bit; this one returns everything from index 3
    * on, which is the low five bits of a single byte: "10100101" gives "5".
    */
   public static String lowFiveBinaryToDecimal(String str){
      if (str!=null && !str.equals("") && str.length()%8==0){
         return (Integer.valueOf(str.substring(3, str.length()),2)).toString();
      }

      return "";
   }

   /**
    * Indices 0 to 2: "10100101" gives "5".
    */
   public static String heighThreeBinaryToDecimal(String str){
      if (str!=null && !str.equals("") && str.length()%8==0){
         return (Integer.valueOf(str.substring(0, 3),2)).toString();
      }

      return "";
   }

   /**
    * Returns the bits from index 6 on as binary text, not as a decimal: "10100101" gives "01".
    */
   public static String lowTwoBinaryToDecimal(String str){
      if (str!=null && !str.equals("") && str.length()%8==0){
         return str.substring(6, str.length());
      }

      return "";
   }

   /**
    * This and the next five return the single bit at index 0 through 5 as "0" or "1".
    */
   public static String heighFirstBinaryToDecimal(String str){
      if (str!=null && !str.equals("") && str.length()%8==0){
         return (Integer.valueOf(str.substring(0, 1),2)).toString();
      }

      return "";
   }

   public static String heighSecondBinaryToDecimal(String str){
      if (str!=null && !str.equals("") && str.length()%8==0){
         return (Integer.valueOf(str.substring(1, 2),2)).toString();
      }

      return "";
   }

   public static String heighThirdBinaryToDecimal(String str){
      if (str!=null && !str.equals("") && str.length()%8==0){
         return (Integer.valueOf(str.substring(2, 3),2)).toString();
      }

      return "";
   }

   public static String heighForthBinaryToDecimal(String str){
      if (str!=null && !str.equals("") && str.length()%8==0){
         return (Integer.valueOf(str.substring(3, 4),2)).toString();
      }

      return "";
   }

   public static String heighFifthBinaryToDecimal(String str){
      if (str!=null && !str.equals("") && str.length()%8==0){
         return (Integer.valueOf(str.substring(4, 5),2)).toString();
      }

      return "";
   }

   public static String heighSixthBinaryToDecimal(String str){
      if (str!=null && !str.equals("") && str.length()%8==0){
         return (Integer.valueOf(str.substring(5, 6),2)).toString();
      }

      return "";
   }

   /**
    * Pads on the left but never truncates: "5" gives "00101", while "40" gives "101000".
    */
   public static String decimalToFiveBinary(String decimal){
      //1.先将十进制转为2进制
      String decimalToBinaryString = Integer.toBinaryString(Integer.parseInt(decimal));
      //2.补齐五位二进制,不够的在前面补0
      while(!(decimalToBinaryString.length()>=5)){

         String temp= "0"+decimalToBinaryString;
         decimalToBinaryString =temp;
      }
      return decimalToBinaryString;
   }
   /**
    * Pads to three bits the same way: "2" gives "010", while "9" gives "1001".
    */
   public static  String decimalToThreeBinary(String decimal){
      //1.先将十进制转为2进制
      String decimalToBinaryString = Integer.toBinaryString(Integer.parseInt(decimal));
      //2.补齐三位二进制,不够的在前面补0
      while(!(decimalToBinaryString.length()>=3)){

         String temp= "0"+decimalToBinaryString;
         decimalToBinaryString =temp;
      }
      return decimalToBinaryString;
   }

   /**
    * 将位置代码和隔室代码的两个十进制表示转为一个两位长度的十六进制字符串
    * @param whichLocation 位置代码
    * @param compartmentName 隔室代码
    * @return 两位长度的16进制
    */
   public static String decimalToHex(String whichLocation,String compartmentName){
      // Same encoding as tireDecimalLocation2Hex; location 7 with compartment 31 gives "ff".
      String hexString ;
      //1.轮胎的位置代码为三位二进制，隔室代码为5位二进制，将十进制转为二进制,补齐三位或者五位
      String compartmentBinary = decimalToFiveBinary(compartmentName);
      String locationBinary = decimalToThreeBinary(whichLocation);

      //2.将代码和隔室组装成八位
      String fullCodeBinary = locationBinary+compartmentBinary;

      //3.将八位的二进制转为两位的十六进制
      hexString = binaryString2hexString(fullCodeBinary);

      return hexString;

   }
   /**
    * 将二进制字符串转为十六进制字符串
    * @param binaryString 二进制的字符串
    * @return 十六进制的字符串
    */
   public static String binaryString2hexString(String binaryString)
   {
      // Each four-bit group is weighted 8, 4, 2, 1 and written as one lowercase digit: "01000101"
      // gives "45".
      if (binaryString==null||binaryString.equals("")||binaryString.length()%8!=0)
         return null;
      StringBuffer tmp = new StringBuffer();
      int iTmp = 0;
      for (int i=0; i<binaryString.length(); i+=4)
      {
         iTmp = 0;
         for (int j=0; j<4; j++)
         {
            iTmp += Integer.parseInt(binaryString.substring(i+j, i+j+1)) << (4-j-1);
         }
         tmp.append(Integer.toHexString(iTmp));
      }
      return tmp.toString();
   }
}
