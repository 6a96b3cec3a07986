<!DOCTYPE html>
<html><body>
<div id="channels">
<ul><li>Channels</li></ul>
<ul>
<li><a href="https://m.liveonlinetv247.info/eurosport1.php">[HQ] Eurosport 1 - Android/iOS</a></li>
<li><a href="https://m.liveonlinetv247.info/eurosport2.php">[HQ] Eurosport 2 - Android/iOS</a></li>
</ul>
</div>
</body></html>
